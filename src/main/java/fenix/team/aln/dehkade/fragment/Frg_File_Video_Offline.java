/*
 * Shows the stored files for one course id and type as a two-column grid, read from the local
 * database, with a label shown instead when nothing matches. The host calls getId_type_course and
 * then initList, and initList needs onCreateView to have run first, since that is where the views
 * are bound and the database adapter and context are set. A helper can test whether a given
 * service class is among the running services. Each resume deletes one fixed PDF path from the
 * file subfolder when it exists.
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

public class Frg_File_Video_Offline extends Fragment {
    /**
     * Keys passed to the database select in initList; 0 and null until getId_type_course assigns
     * them.
     */
    int idCourse;
    String typeCourse;
    private View view;

    /**
     * Assigned by the generated view-binding class during onCreateView and set back to null by
     * unbind.
     */
    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.tvNotItem)
    TextView tvNotItem;

    private FragmentActivity contInst;
    private DbAdapter dbInst;

    private RecyclerView.LayoutManager layoutManager;
    private ClsSharedPreference sharedPreference;
    private Adapter_List_Files_Offline adapter;
    private ArrayList<Obj_File> listinfo;

    private Global.RtlGridLayoutManager rtlGridLayoutManager;
    private AlphaInAnimationAdapter alphaAdapter;
    public boolean checkexisted = false;
    private Dialog_Custom Dialog_CustomeInst;

    private int current_paging = 1;
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    private int per_param = 10;

    Par_Course parCourse;
    private Par_Training par_train;
    private List<Obj_File> list_info_offline;

    public Frg_File_Video_Offline() {
    }

    /**
     * Removes the file at filePath when it is present and does nothing otherwise.
     */
    private void delete(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns true as soon as a running service's class name equals the full name of serviceClass,
     * and false after the whole list is checked; it needs contInst, which is set in onCreateView.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) contInst.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many running services as the system will report, so none
        // are skipped by a limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Call before initList, which reads these two fields without checks.
     */
    public void getId_type_course(int idCourse, String typeCourse) {
        this.idCourse = idCourse;
        this.typeCourse = typeCourse;
    }

    /**
     * Creates a new adapter and grid each time it runs, loads the matching files and shows the
     * list or the empty label.
     */
    public void initList() {
        adapter = new
                Adapter_List_Files_Offline(contInst);

        list_info_offline = new ArrayList<>();

        // Two spans per row.
        rtlGridLayoutManager = new Global.RtlGridLayoutManager(contInst, 2);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(rtlGridLayoutManager);
        rvList.setNestedScrollingEnabled(false);
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);

        // Opens the database before the select below.
        dbInst.open();
        // Overwrites the empty list created above; the next line reads its size, so a null result
        // would throw.
        list_info_offline =dbInst.SELECT_LISTFile_Type(idCourse,typeCourse);

        // A result of 0 rows shows tvNotItem; for example, 4 rows hide it and fill the grid.
        if (list_info_offline.size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
        } else tvNotItem.setVisibility(View.GONE);

        adapter.setData(list_info_offline);
        rvList.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shared frg_list layout is inflated unattached, and the fragment manager adds it to
        // the container.
        view = inflater.inflate(R.layout.frg_list, container, false);
        // Must precede any use of rvList or tvNotItem, which stay null until bound.
        ButterKnife.bind(this, view);
        // Activity context later used for the database, preferences, grid and list adapter.
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        dbInst = new DbAdapter(contInst);
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);

        parCourse=new Par_Course();
        par_train=new Par_Training();

        list_info_offline = new ArrayList<>();

        return view;
    }

    @Override
    public void onResume() {

        // The name in this path is written with Unicode escapes; the file is checked and removed
        // on every resume, before the superclass call.
        if (new File(Global.GET_DIRECTORY_FILE + "/file/\u0641\u0627\u064a\u0644 \u0645\u062a\u0646\u064a.pdf").exists())
            delete(Global.GET_DIRECTORY_FILE + "/file/\u0641\u0627\u064a\u0644 \u0645\u062a\u0646\u064a.pdf");

        super.onResume();
    }
}
