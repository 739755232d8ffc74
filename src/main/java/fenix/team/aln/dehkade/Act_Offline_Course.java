/*
 * Shows the courses stored in the local database for one training, passed in by id, as a
 * two-column right-to-left grid. onCreate reads the intent extras, checks login, creates the
 * database helper and then calls initi. initi builds the adapter and grid, reads the course rows
 * and shows a "no more" label when there are none. The back button closes the screen with a scale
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

import fenix.team.aln.dehkade.adapter.Adapter_Offline_Course;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.ser.Obj_Course;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Offline_Course extends AppCompatActivity {

    /**
     * Comes from the intent extra "id_training", 0 when absent, and is the key for the course
     * query in initi.
     */
    int trainingId;
    private String train_name;
    private Context contInst;
    private Adapter_Offline_Course adapter;
    private List<Obj_Course> list_Info;
    private Global.RtlGridLayoutManager rtlGridLayoutManager;
    private ClsSharedPreference sharedpref;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvListClass_nomore)
    TextView tvListClass_nomore;
    private DbAdapter dbInst;
    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Needs dbInst created and the views bound first; onCreate sets both up before calling it.
     */
    public void initi() {
        adapter = new Adapter_Offline_Course(contInst, Global.getSizeScreen(contInst));
        list_Info = new ArrayList<>();

        // Two columns; setHasFixedSize below tells the RecyclerView that adapter changes don't
        // alter its own size.
        rtlGridLayoutManager = new Global.RtlGridLayoutManager(contInst, 2);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(rtlGridLayoutManager);
        rvList.setNestedScrollingEnabled(false);

        // The database is opened only for this one query and closed right after, so list_Info
        // holds the rows already read.
        dbInst.open();
        list_Info = dbInst.SELECT_LISTCourse(trainingId);
        dbInst.close();
        // An empty result shows the tvListClass_nomore label in place of the empty grid; any rows
        // hide it.
        if (list_Info.size() != 0) {
            tvListClass_nomore.setVisibility(View.GONE);
        } else {
            tvListClass_nomore.setVisibility(View.VISIBLE);
        }
        adapter.setData(list_Info);
        rvList.setAdapter(adapter);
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
        setContentView(R.layout.activity_offline_data);
        ButterKnife.bind(this);
        contInst = this;

        trainingId = getIntent().getIntExtra("id_training", 0);
        train_name = getIntent().getStringExtra("train_name");
        sharedpref = new ClsSharedPreference(contInst);
        // Without a login this starts Act_login and finishes this activity.
        if (!sharedpref.isLoggedIn()) {
            startActivity(new Intent(contInst, Act_login.class));
            finish();
        }
        dbInst = new DbAdapter(contInst);
        // Concatenating with "" turns a missing train_name extra into the text "null" rather than
        // throwing.
        tvName.setText(""+train_name);

        initi();
    }
}
