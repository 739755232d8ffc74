/*
 * Shows the app's contact screen. onCreate fills the phone, email and Telegram labels and the link
 * fields from ClsSharedPreference. Each click handler then turns one of those values into an
 * Intent for a dialer, browser, social app or mail client. ButterKnife.bind must run after
 * setContentView so the annotated views exist, and the handlers are wired through
 * Act_Contact_Us_ViewBinding and read the fields loaded in onCreate. An empty handle shows a toast
 * instead of opening anything, and a missing Instagram or Telegram app falls back to a browser
 * view of the same address.
 */
package fenix.team.aln.dehkade;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Contact_Us extends AppCompatActivity
{
    // ----------------------------------- Vars -------------------------------------------

    Context context;
    /**
     * Read once in onCreate; the click handlers use the strings copied below rather than querying
     * it again.
     */
    ClsSharedPreference preferences;

    @BindView(R.id.tv_phone) TextView tv_phone ;
    @BindView(R.id.tv_telegram) TextView tv_telegram ;
    @BindView(R.id.tv_email) TextView tv_email ;
    @BindView(R.id.rl_pic) RelativeLayout rl_pic ;
    String email ;
    /**
     * Handles start as empty strings so the length checks have a value before onCreate runs;
     * onCreate then replaces them with the stored preferences.
     */
    private  String telegram = "";
    private  String telegram_chanel = "";
    private  String instagram = "";
    private  String aparat = "";
    private  String link_site = "";
    // ----------------------------------- onCreate -------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);
        // Binding must follow setContentView, because it looks the views up by id in the inflated
        // layout and throws if one is missing.
        ButterKnife.bind(this);
        context = this;

        preferences = new ClsSharedPreference(context);
        tv_phone.setText(preferences.getSupportTel());
        tv_email.setText(preferences.getEmail_contact());
        tv_telegram.setText(preferences.getTelegram());

        // The label text and these fields are read separately: onClickCall uses the label text,
        // while the other handlers use these fields.
        email = preferences.getEmail_contact();
        telegram = preferences.getTelegram();
        telegram_chanel = preferences.getChanelTelegram();
        instagram = preferences.getInstagram();
        aparat = preferences.getAparat();
        link_site = preferences.get_link_site();

        // The header picture area is sized to a third of Global.getSizeScreen; if that returns
        // 1920, the height becomes 640.
        ViewGroup.LayoutParams layoutParams = rl_pic.getLayoutParams();
        layoutParams.height = Global.getSizeScreen(context) / 3 ;
        rl_pic.setLayoutParams(layoutParams);

    }

    // ----------------------------------- CallOverride Over -------------------------------------------

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context lets Calligraphy apply its configured font to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs after super so the scale animation replaces the default transition of the finishing
        // activity.
        overridePendingTransition(R.anim.anim_scale_in , R.anim.anim_scale_out);
    }

    // ----------------------------------- CallClicks -------------------------------------------

    @OnClick(R.id.rl_aparat)
    public void ll_aparat()
    {
        // The Aparat handle is appended to the site root; an empty handle shows a toast instead.
        if(aparat.length() != 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.aparat.com/" + aparat));
            startActivity(intent);
        }else{
            Toast.makeText(context, "فعلا در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ivBack)
    public void back(View view) {
        finish();
    }


    @OnClick({R.id.iv_call, R.id.tv_phone})
    public void onClickCall(View view)
    {
        // Dials whatever the label shows, so the number is the one set from preferences in
        // onCreate; ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission.
        String phone = tv_phone.getText().toString();
        if (phone == null)
        {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @OnClick(R.id.rl_instagram)
    public void rl_instagram()
    {
        if(instagram.length() != 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://instagram.com/_u/" + instagram));
            // setPackage limits the intent to the Instagram app, where the _u/ path opens the
            // profile. When the app is absent, startActivity throws ActivityNotFoundException, and
            // the catch reopens the plain profile address without a package so a browser can take
            // it.
            intent.setPackage("com.instagram.android");

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + instagram)));
            }
        }else{
            Toast.makeText(context, "فعلا در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.rl_telegram_chanel)
    public void rl_telegram_chanel()
    {
        // This toast appears on every tap, before the empty check, so an empty channel name
        // produces two toasts in a row.
        Toast.makeText(context, "برای اتصال نیاز به vpn می باشد", Toast.LENGTH_SHORT).show();
        if(telegram_chanel.length() != 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://telegram.me/" + telegram_chanel));
            intent.setPackage("org.telegram.messenger");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + telegram_chanel)));
            }
        }else{
            Toast.makeText(context, "فعلا در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.rl_telegram)
    public void rl_telegram()
    {
        Toast.makeText(context, "برای اتصال نیاز به vpn می باشد", Toast.LENGTH_SHORT).show();
        // Same flow as rl_telegram_chanel, but using the personal handle instead of the channel
        // name.
        if(telegram.length() != 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://telegram.me/" + telegram));
            intent.setPackage("org.telegram.messenger");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + telegram)));
            }
        }else{
            Toast.makeText(context, "فعلا در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
        }

    }


    @OnClick(R.id.rl_site) public void rl_site()
    {
        if(link_site.length() != 0) {
            String url = link_site;
            if (!url.startsWith("www.") && !url.startsWith("http://") && !url.startsWith("https://"))
                url = "www." + url;
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "https://" + url;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }else{
            Toast.makeText(context, "فعلا در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.rl_email)
    public void rl_email()
    {
        // Only a null address is skipped; an empty one still opens the chooser with an empty
        // recipient.
        if (email != null)
        {
            String recipients[] = {email};
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setData(Uri.parse("mailto:"));
            // The rfc822 type narrows the chooser to apps that send mail, and EXTRA_EMAIL
            // pre-fills the recipient array.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            try
            {
                // The chooser lets the user pick a mail app; if none can take the intent, the
                // catch shows a long toast instead of letting the exception end the activity.
                startActivity(Intent.createChooser(intent, "ارسال ایمیل ..."));
            } catch (ActivityNotFoundException e)
            {
                Toast.makeText(context, "نرم افزار ارسال ایمیل یافت نشد.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
