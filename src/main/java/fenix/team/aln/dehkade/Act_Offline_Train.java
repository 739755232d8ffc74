/*
 * Lists every training stored in the local database as a two-column right-to-left grid, with a
 * fixed header title. onCreate checks login, sets the title, creates the database helper and calls
 * initi. initi reads all training rows, toggles the "no more" label by whether any exist, and
 * attaches the adapter. Back, from the button or the system key, closes the screen with a scale
 * animation.
 */
package fenix.team.aln.dehkade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.adapter.Adapter_Offline_Train;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.ser.Obj_train;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Offline_Train extends AppCompatActivity {

    private Context contInst;
    private Adapter_Offline_Train adapter;
    private List<Obj_train> list_Info;
    private Global.RtlGridLayoutManager rtlGridLayoutManager;
    private ClsSharedPreference sharedpref;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvListClass_nomore)
    TextView tvListClass_nomore;
    @BindView(R.id.tvName)
    TextView tvName;
    private DbAdapter dbInst;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Must run after dbInst is created and the views are bound, as onCreate arranges.
     */
    public void initi() {
        adapter = new Adapter_Offline_Train(contInst, Global.getSizeScreen(contInst));
        list_Info = new ArrayList<>();

        rtlGridLayoutManager = new Global.RtlGridLayoutManager(contInst, 2);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(rtlGridLayoutManager);
        rvList.setNestedScrollingEnabled(false);

        // The query takes no key, so every stored training is listed; the database stays open only
        // for this read.
        dbInst.open();
        list_Info = dbInst.SELECT_LISTTrain();
        dbInst.close();
        // No rows shows the tvListClass_nomore label; one or more hides it.
        if (list_Info.size() != 0) {
            tvListClass_nomore.setVisibility(View.GONE);
        } else {
            tvListClass_nomore.setVisibility(View.VISIBLE);
        }
        adapter.setData(list_Info);
        rvList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
        // animation
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the same layout as Act_Offline_Course, so both screens bind the same view
        // ids.
        setContentView(R.layout.activity_offline_data);
        ButterKnife.bind(this);
        contInst = this;

        sharedpref = new ClsSharedPreference(contInst);
        // Without a login this opens Act_login and finishes this activity.
        if (!sharedpref.isLoggedIn()) {
            startActivity(new Intent(contInst, Act_login.class));
            finish();
        }
        tvName.setText("دوره های دانلود شده");
        dbInst = new DbAdapter(contInst);
        initi();
    }
}
