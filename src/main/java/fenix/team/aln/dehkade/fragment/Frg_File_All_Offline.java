/*
 * Lists the file entries stored in the local database for one course in a two-column grid, with no
 * network use. onCreateView binds the views and creates the database helper, then initList builds
 * the adapter and layout manager, queries rows for courseId and toggles the empty label. onResume
 * deletes the temporary PDF under Global.GET_DIRECTORY_FILE each time the fragment comes back to
 * the front.
 */
package fenix.team.aln.dehkade.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.adapter.Adapter_List_Files_Offline;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.data.Par_Course;
import fenix.team.aln.dehkade.data.Par_Training;
import fenix.team.aln.dehkade.ser.Obj_File;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

public class Frg_File_All_Offline extends Fragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.tvNotItem)
    TextView tvNotItem;

    private View view;
    private FragmentActivity contInst;
    private ClsSharedPreference sharedPreference;
    private DbAdapter dbInst;
    private Adapter_List_Files_Offline adapter;
    private ArrayList<Obj_File> listinfo;


    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    private int current_paging = 1;
    private int per_param = 10;
    private List<Obj_File> list_info_offline;

    public boolean checkexisted = false;



    private RecyclerView.LayoutManager layoutManager;
    private Global.RtlGridLayoutManager rtlGridLayoutManager;
    private AlphaInAnimationAdapter alphaAdapter;
    private Dialog_Custom Dialog_CustomeInst;
    private Par_Training par_train;
    Par_Course parCourse;

    /**
     * Course whose files are listed. It stays 0 unless getId_type_course is called before
     * onCreateView.
     */
    int courseId ;

    /**
     * Takes a full path. The boolean result of File.delete is ignored, so a file that cannot be
     * removed stays in place without notice.
     */
    private void delete(String namefile) {
        File file = new File(namefile);
        if (file.exists())
            file.delete();
    }

    /**
     * Passing Integer.MAX_VALUE as the limit asks for every running service. The method returns
     * true at the first one whose class name equals serviceClass's name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        boolean serviceRunning = false;
        ActivityManager manager = (ActivityManager) contInst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                serviceRunning = true;
                break;
            }
        }
        return serviceRunning;
    }


    /**
     * Must be called before the view is created, because courseId is read only once, when
     * onCreateView runs initList.
     */
    public void getId_type_course(int id_type_course) {
        this.courseId = id_type_course;
    }

    public void initList() {

        adapter = new Adapter_List_Files_Offline(contInst);
        list_info_offline=new ArrayList<>();

        rtlGridLayoutManager = new Global.RtlGridLayoutManager(contInst, 2);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(rtlGridLayoutManager);
        rvList.setNestedScrollingEnabled(false);

        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);

        // The database is opened before the query, and the query result replaces the empty list
        // made just above.
        dbInst.open();
        list_info_offline = dbInst.SELECT_LISTFile(courseId);

        // An empty result shows the no-item label instead of a blank grid.
        if (list_info_offline.size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
        } else {
            tvNotItem.setVisibility(View.GONE);
        }
        adapter.setData(list_info_offline);
        rvList.setAdapter(adapter);

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_list, container, false);

        ButterKnife.bind(this, view);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        // dbInst must exist before initList runs, because initList opens it and queries it.
        dbInst = new DbAdapter(contInst);
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);
        parCourse=new Par_Course();
        par_train=new Par_Training();


        list_info_offline = new ArrayList<>();

        initList();


        return view;
    }

    @Override
    public void onResume() {

        // remove the temporary PDF left over from viewing a file
        if (new File( Global.GET_DIRECTORY_FILE + "/file/namePdfFile.pdf").exists()){
            delete( Global.GET_DIRECTORY_FILE + "/file/namePdfFile.pdf") ;
        }


        super.onResume();
    }
}
