/*
 * Shows a list of discussion questions in a RecyclerView row by row, and handles likes, voice
 * answers and attached pictures for each row. setData must supply the list and screen width before
 * the list is shown; onBindViewHolder then sizes the row margins from that width, fills the texts
 * and avatar, and sets click handlers. A like click sends a vote request through sumit_discussvote
 * and updates the stored count and like state on success. The voice and picture handlers start
 * other screens. The login and stop-player prompts reuse one dialog field.
 */
package fenix.team.aln.dehkade.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.Act_ShowPic_adpter;
import fenix.team.aln.dehkade.Act_login;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.playercomment.Dialog_Player;
import fenix.team.aln.dehkade.ser.Obj_Discus;
import fenix.team.aln.dehkade.ser.Ser_Submit_DiscussVote;
import fenix.team.aln.dehkade.service.PlayerService;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Adapter_ListQuestion extends RecyclerView.Adapter<Adapter_ListQuestion.ItemViewHolder> {
    private List<Obj_Discus> listinfo;
    private Context continst;
    private Activity act_inst;
    /**
     * Holds the vote count between reading it from the row and writing the adjusted value back
     * into the list item.
     */
    private int number_vote;
    private String user_id;
    /**
     * Static flag set to true after any vote response the adapter handles, whatever its outcome; a
     * failed request leaves it unchanged.
     */
    public static boolean change = false;
    /**
     * Width in pixels passed to setData; every margin and avatar size in onBindViewHolder is
     * derived from it.
     */
    int screenWidth;
    private Dialog_Custom Dialog_CustomeInst;
    private ClsSharedPreference clsSharedPreference;
    String[] imageNames;
    private ArrayList<String> list_img;
    /**
     * Picture URLs for the last tapped row; it is cleared and refilled on each tap, then passed to
     * the picture screen.
     */
    private List<String> item = new ArrayList<>();
    /**
     * Only the values "all" and "my" enable the like button; any other value makes like taps do
     * nothing.
     */
    String listType;

    public Adapter_ListQuestion(Context continst, String listType, String user_id) {
        this.continst = continst;
        // The context is cast to Activity here, so passing a non-Activity context fails at
        // construction.
        act_inst = (Activity) continst;
        this.user_id = user_id;
        clsSharedPreference = new ClsSharedPreference(continst);
        this.listType = listType;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.rlAnswer)
        RelativeLayout rlAnswer;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAnswer)
        TextView tvAnswer;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.tvLike)
        TextView tvLike;
        @BindView(R.id.ivlike)
        ImageView ivlike;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.AVLLoading)
        AVLoadingIndicatorView AVLLoading;
        @BindView(R.id.rlId)
        RelativeLayout rlId;
        @BindView(R.id.view_mid)
        View view_mid;
        @BindView(R.id.llPlayVoice)
        LinearLayout llPlayVoice;
        @BindView(R.id.rlShowPic)
        RelativeLayout rlShowPic;
        @BindView(R.id.llShowPic)
        LinearLayout llShowPic;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Compares the class name against every running service the system reports, with no upper
     * limit on how many are returned; it returns false when none match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Login prompt: confirming opens the login screen and finishes the current activity, and
     * cancelling only dismisses the dialog.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                Intent mIntent = new Intent(continst, Act_login.class);
                continst.startActivity(mIntent);
                act_inst.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    private void showdialog_stop() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                // The service is checked again at confirm time; if it has stopped in the meantime,
                // confirming only closes the dialog and does not open the player.
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent i = new Intent(continst, PlayerService.class);
                    // The service is stopped through a start intent that carries this action
                    // string, and the player screen is then opened with empty name and training
                    // extras.
                    i.setAction("fenix.team.aln.dehkade.component.action.stopservicep");
                    continst.startService(i);
                    Intent mIntent = new Intent(continst, Dialog_Player.class);
                    mIntent.putExtra("name", "");
                    mIntent.putExtra("training", "");
                    continst.startActivity(mIntent);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    public void clear() {
        // Empties the list object handed to setData, so the caller's list is cleared too.
        listinfo.clear();
    }

    public List<Obj_Discus> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // Reads the list set by setData, so setData must run before the adapter is asked for its
        // size.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // The attachment strip is hidden only when the images field is exactly the empty string.
        if (listinfo.get(position).getImages().equals("")) {
            holder.llShowPic.setVisibility(View.GONE);
        } else {
            holder.llShowPic.setVisibility(View.VISIBLE);
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.llItem.getLayoutParams();
        // Right margins scale with screen width. With a width of 1080 pixels, the item margin is
        // 1080/16 + 30 = 67 + 30 = 97 pixels, while the content, divider and id block get 67
        // pixels.
        lp.setMargins(0, 0, screenWidth / 16 + 30, 0);
        holder.llItem.setLayoutParams(lp);

        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) holder.ivPic.getLayoutParams();
        lp2.setMargins(0, 0, 30, 0);
        holder.ivPic.setLayoutParams(lp2);

        ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams) holder.tvContent.getLayoutParams();
        lp3.setMargins(0, 0, screenWidth / 16, 0);
        holder.tvContent.setLayoutParams(lp3);

        ViewGroup.MarginLayoutParams lp4 = (ViewGroup.MarginLayoutParams) holder.view_mid.getLayoutParams();
        lp4.setMargins(continst.getResources().getDimensionPixelSize(R.dimen.padding_small), 0, screenWidth / 16, 0);
        holder.view_mid.setLayoutParams(lp4);

        ViewGroup.MarginLayoutParams lp5 = (ViewGroup.MarginLayoutParams) holder.rlId.getLayoutParams();
        lp5.setMargins(0, 0, screenWidth / 16, 0);
        holder.rlId.setLayoutParams(lp5);
        // This takes the same layout params object as lp2, so the 30-pixel margin set above is
        // kept while width and height are set. At a width of 1080 the avatar is 1080/8 = 135
        // pixels square.
        ViewGroup.LayoutParams params = holder.ivPic.getLayoutParams();
        params.height = screenWidth / 8;
        params.width = screenWidth / 8;
        holder.ivPic.setLayoutParams(params);


        // The avatar path from the item is appended to a fixed server base. The image is cropped
        // to a circle, cached on disk, and shows a placeholder until it loads.
        Glide.with(continst).load("https://app.example/panel/public/" + listinfo.get(position).getUserimg())
                .diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(continst))
                .placeholder(R.drawable.ic_user_shadow).dontAnimate()
                .into(holder.ivPic);

        holder.tvContent.setText(this.listinfo.get(position).getContent());
        holder.tvLike.setText(listinfo.get(position).getVote() + "");
        // Text colour and icon are chosen separately. Colour is gray only for 0, and the liked
        // icon is shown only for 1.
        if (listinfo.get(position).getStatusLike() == 0) {
            holder.tvLike.setTextColor(continst.getResources().getColor(R.color.gray_9E9E9E));
        } else {
            holder.tvLike.setTextColor(continst.getResources().getColor(R.color.red_cf3f37));
        }
        if (listinfo.get(position).getStatusLike() == 1) {
            holder.ivlike.setImageResource(R.drawable.ic_like_ask);
        } else {
            holder.ivlike.setImageResource(R.drawable.ic_unlike_ask);
        }
        holder.tvAnswer.setText(listinfo.get(position).getAnswer());
        holder.tvName.setText(listinfo.get(position).getUsername() + " " + listinfo.get(position).getUserfamily());
        holder.tvDate.setText(listinfo.get(position).getCreatedAt());

        // The answer block is hidden only when there is neither answer text nor a voice answer;
        // otherwise each of the two parts is shown or hidden on its own.
        if (listinfo.get(position).getAnswer().equals("") && listinfo.get(position).getStatus_voice() == 0) {
            holder.rlAnswer.setVisibility(View.GONE);
        } else {
            holder.rlAnswer.setVisibility(View.VISIBLE);

            if (listinfo.get(position).getAnswer().equals("")) {
                holder.tvAnswer.setVisibility(View.GONE);
            } else {
                holder.tvAnswer.setVisibility(View.VISIBLE);
            }

            if (listinfo.get(position).getStatus_voice() == 0) {
                holder.llPlayVoice.setVisibility(View.GONE);
            } else {
                holder.llPlayVoice.setVisibility(View.VISIBLE);
            }


        }

        holder.ivlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listType.equals("all") || listType.equals("my")) {
                    if (clsSharedPreference.isLoggedIn()) {
                        // The current count is parsed back from the displayed like text, so that
                        // text must stay a plain integer.
                        sumit_discussvote(listinfo.get(position).getId(), holder, Integer.parseInt(holder.tvLike.getText().toString()), position);
                    } else {
                        showdialog();
                    }
                }

            }
        });

        holder.llPlayVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice link is stored in shared preferences before the player opens, so the
                // player screen reads the link from there instead of from the intent.
                clsSharedPreference.setLinkVoiceComment("https://app.example/panel/public/" + listinfo.get(position).getLink_voice());
                // A new player opens only when the player service is not running; otherwise the
                // user is asked to stop the current player first.
                if (!isMyServiceRunning(PlayerService.class)) {
                    Intent mIntent = new Intent(continst, Dialog_Player.class);
                    mIntent.putExtra("name", "");
                    mIntent.putExtra("training", "");
                    continst.startActivity(mIntent);
                } else {
                    showdialog_stop();
                }
            }
        });

        holder.rlShowPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image_addres = listinfo.get(position).getImages();
                // The images field is a comma-separated list. For example, "a.jpg,b.jpg" gives two
                // full URLs, and the viewer opens at index 0 with a count of 2.
                imageNames = image_addres.split(",");
                item.clear();
                for (int i = 0; i < imageNames.length; i++) {
                    item.add("https://app.example/panel/public/" + imageNames[i]);
                }

                Intent mIntent = new Intent(continst, Act_ShowPic_adpter.class);
                mIntent.putExtra("img_position", 0);
                mIntent.putExtra("img_count", item.size());
                mIntent.putStringArrayListExtra("img_url", (ArrayList<String>) item);
                continst.startActivity(mIntent);
            }
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_discuse, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Stores the caller's list itself, so later changes made through clear or a vote are visible
     * to the caller.
     */
    public void setData(List<Obj_Discus> listinfo, int screenWidth) {
        this.listinfo = listinfo;
        this.screenWidth = screenWidth;
    }

    public void sumit_discussvote(int id, final ItemViewHolder holder, final int vote, final int position) {
        // When there is no connection, no request is sent and the like icon stays as it is.
        if (Global.NetworkConnection()) {
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            Call<Ser_Submit_DiscussVote> call = apiService.SubmitDiscusvote(
                    user_id, id);
            // The like icon is swapped for the loading indicator until a response or failure
            // arrives, so it cannot be tapped again meanwhile.
            holder.ivlike.setVisibility(View.INVISIBLE);
            holder.AVLLoading.setVisibility(View.VISIBLE);

            call.enqueue(new Callback<Ser_Submit_DiscussVote>() {
                @Override
                public void onResponse(Call<Ser_Submit_DiscussVote> call, Response<Ser_Submit_DiscussVote> response) {
                    // If the activity is finishing, the response is ignored and the icon is not
                    // restored.
                    if (((Activity) continst).isFinishing()) {
                        return;
                    }
                    // An answer with an HTTP error status has no body and is shown as a server error;
                    // success == 1 is the only accepted outcome.
                    if (response != null && response.body() != null) {
                        if (response.body().getSuccess() == 1) {
                            number_vote = vote;
                            // The server's status gives the new like state. For a displayed count
                            // of 5, status 0 stores 4 and unliked, and any other status stores 6
                            // and liked; the whole list is then redrawn.
                            if (response.body().getStatus() == 0) {
                                number_vote--;
                                listinfo.get(position).setVote(number_vote);
                                listinfo.get(position).setStatusLike(0);
                                notifyDataSetChanged();
                            } else {
                                number_vote++;
                                listinfo.get(position).setVote(number_vote);
                                listinfo.get(position).setStatusLike(1);
                                notifyDataSetChanged();
                            }
                        } else {
                            // When success is not 1, the server's message is shown and the stored
                            // count is not changed.
                            Toast.makeText(continst, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(continst, continst.getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after every handled response, whether it succeeded or not: the icon
                    // comes back with a scale animation and the indicator is hidden.
                    holder.ivlike.setVisibility(View.VISIBLE);
                    Animation startAnimation = AnimationUtils.loadAnimation(continst, R.anim.anim_scale_like);
                    holder.ivlike.startAnimation(startAnimation);
                    holder.AVLLoading.setVisibility(View.INVISIBLE);
                    change = true;
                }

                @Override
                public void onFailure(Call<Ser_Submit_DiscussVote> call, Throwable t) {
                    // On a transport failure the icon and indicator are restored without
                    // animation, and the change flag is left as it was.
                    holder.ivlike.setVisibility(View.VISIBLE);
                    holder.AVLLoading.setVisibility(View.INVISIBLE);
                    Toast.makeText(continst, continst.getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(continst, continst.getResources().getString(R.string.errorconnection), Toast.LENGTH_SHORT).show();

        }
    }


}
