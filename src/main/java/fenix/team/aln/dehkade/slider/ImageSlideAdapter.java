/*
 * Each page inflates the slide layout, loads its image through Glide with a placeholder, and sets
 * a tap listener that reads the slide at tap time and passes its three link fields to link_slide.
 * link_slide builds at most one intent and starts it with a scale transition. The two in-app
 * targets need a network connection; without one they show only a toast. The list is kept by
 * reference, as given to the constructor.
 */
package fenix.team.aln.dehkade.slider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fenix.team.aln.dehkade.Act_Course_Single;
import fenix.team.aln.dehkade.Act_Train_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Ser_Slider;

import java.util.List;

/**
 * The home page's slider: one picture per slide; a tap follows the slide's link the way the
 * home page follows a notification's link (a training, a course, a site, Telegram or
 * Instagram).
 */
public class ImageSlideAdapter extends PagerAdapter {
    private Activity activity;
    private List<Ser_Slider> listSlider;

    public ImageSlideAdapter(Activity activity, List<Ser_Slider> listSlider) {
        this.activity = activity;
        this.listSlider = listSlider;
    }

    @Override
    public int getCount() {
        // The pager takes the page count from here; a null list throws.
        return listSlider.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_slider, container, false);
        ImageView ivSlider = (ImageView) view.findViewById(R.id.ivSlider);
        // img is appended to Global.BASE_URL_FILE, so it holds a path relative to that base.
        // DiskCacheStrategy.ALL keeps the loaded image on disk, so pages the pager recreates load
        // from the cache.
        Glide.with(activity)
                .load(Global.BASE_URL_FILE + listSlider.get(position).getImg())
                .placeholder(R.drawable.ic_placholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(ivSlider);
        ivSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slide is looked up at tap time by the captured position.
                Ser_Slider slide = listSlider.get(position);
                link_slide(slide.getType_link(), slide.getValue_link(), slide.getType_train());
            }
        });
        // A PagerAdapter must add the page itself here; the returned view is also the key that
        // isViewFromObject compares.
        container.addView(view);
        return view;
    }

    private void link_slide(String type, String value, String type_train) {
        // A slide without a link type is only a picture, and tapping it does nothing.
        if (type == null || type.equals("")) {
            return;
        }
        // Stays null when there is no network, when the type matches no case, or when the
        // Instagram case has already started its own activity; in each of these the last block
        // starts nothing.
        Intent intent = null;
        switch (type) {
            case Global.TYPE_CLICK_TRAIN:
                if (Global.NetworkConnection()) {
                    intent = new Intent(activity, Act_Train_Single.class);
                    // Integer.valueOf throws NumberFormatException when value_link is not a whole
                    // number.
                    intent.putExtra("id_training", Integer.valueOf(value));
                    intent.putExtra("type_train", type_train);
                } else {
                    Toast.makeText(activity, R.string.CheckNet, Toast.LENGTH_SHORT).show();
                }
                break;
            case Global.TYPE_CLICK_COURSE:
                if (Global.NetworkConnection()) {
                    // The buy-course flag is set to true before the course page opens.
                    new ClsSharedPreference(activity).setBuycourse(true);
                    intent = new Intent(activity, Act_Course_Single.class);
                    intent.putExtra("id_course", Integer.valueOf(value));
                } else {
                    Toast.makeText(activity, R.string.CheckNet, Toast.LENGTH_SHORT).show();
                }
                break;
            case Global.TYPE_CLICK_SITE:
                if (!value.startsWith("http://") && !value.startsWith("https://")) {
                    value = "http://" + value;
                }
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                break;
            case Global.TYPE_CLICK_TELEGRAM:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Global.BASE_URL_telegram + value));
                break;
            case Global.TYPE_CLICK_INSTAGRAM:
                // The app package is tried first and started right here. If no activity handles
                // it, the web fallback is left in intent for the shared start below.
                Intent instagram = new Intent(Intent.ACTION_VIEW, Uri.parse(Global.BASE_URL_instagram_try + value));
                instagram.setPackage(Global.Instagram_Package);
                try {
                    activity.startActivity(instagram);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Global.BASE_URL_instagram_catch + value));
                }
                break;
        }
        if (intent != null) {
            activity.startActivity(intent);
            // The scale animation replaces the default transition, and only after an activity was
            // actually started.
            activity.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, because the page view itself is the key object.
        return view == object;
    }
}
