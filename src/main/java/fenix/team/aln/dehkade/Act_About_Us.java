/*
 * Shows a screen whose single text view displays the about-us text kept in shared preferences,
 * with a back button that closes it; Calligraphy wraps the base context so its font handling
 * applies here.
 */
package fenix.team.aln.dehkade;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.component.ClsSharedPreference;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_About_Us extends AppCompatActivity {

    Context context;
    ClsSharedPreference sharedPreference;
    @BindView(R.id.tv_about_us)
    TextView tv_about_us;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.ivBack)
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView, since ButterKnife looks up tv_about_us and the back
        // button in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        sharedPreference = new ClsSharedPreference(context);

        tv_about_us.setText(sharedPreference.getAboutUs());

    }
}
