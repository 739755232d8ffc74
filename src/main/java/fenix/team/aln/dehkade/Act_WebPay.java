/*
 * Runs a payment in a WebView and turns the gateway's redirect into a result screen. onCreate
 * reads the payment token, item kind and id from the intent, and leaves with a toast when there is
 * no connection or no token. Otherwise it clears cookies and loads the payment page.
 * OAuthWebViewClient checks each navigation for status= and payment= parameters, saves a
 * successful course or training purchase to shared preferences, and starts Dialog_Ok_Pay with the
 * outcome. The back button and the back icon both open a confirmation dialog before leaving.
 */
package fenix.team.aln.dehkade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.dialog.Dialog_Ok_Pay;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_WebPay extends AppCompatActivity {
    /**
     * Set in onCreate and never cleared here; getInstance returns null until the first onCreate
     * and afterwards the most recently created screen.
     */
    public static Act_WebPay act_webPay;
    private Context contInst;
    @BindView(R.id.webPayWeb_webview)
    WebView web_load;
    @BindView(R.id.rlPayWeb_main)
    RelativeLayout rl_main;
    @BindView(R.id.rlPayWeb_loading)
    RelativeLayout rl_loading;
    private Dialog_Custom Dialog_CustomeInst;
    private ClsSharedPreference SharedPreference;
    /**
     * Item kind from the intent; "course" and "training" are the values that set a purchase flag
     * on success.
     */
    private String type_param;
    private String type_train;
    /**
     * Id of the item being paid for, 0 when the extra is missing; it is passed on to the result
     * screen.
     */
    private int id_value;

    public static Act_WebPay getInstance() {
        return act_webPay;
    }


    /**
     * Confirm-exit dialog: its OK button dismisses it and closes the payment screen, while its
     * cancel button only dismisses it.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(Act_WebPay.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                finish();
                overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("آیا مایل به خروج از صفحه پرداخت هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("لغو پرداخت");
        Dialog_CustomeInst.setCancelText("نه ادامه میدهم");
        Dialog_CustomeInst.show();
    }

    /**
     * type 1 is a successful payment: the matching purchase flag is saved and the type extra is
     * added. Any other type starts the result screen without a type extra.
     */
    private void showdialogSingle(int type, String numberPay) {
        Intent intent = new Intent(contInst, Dialog_Ok_Pay.class);
        intent.putExtra("id_value", id_value);
        intent.putExtra("numberpay", numberPay);
        intent.putExtra("type_param", type_param);
        intent.putExtra("type_train",type_train);
        if (type == 1) {
            if (type_param.equals("course")) {
                SharedPreference.setBuycourse(true);
            } else if (type_param.equals("training")) {
                SharedPreference.setBuytrain(true);
            }
            intent.putExtra("type", type);
        }
        startActivity(intent);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        showdialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);
        setContentView(R.layout.activity_web_pay);
        ButterKnife.bind(this);
        contInst = this;
        act_webPay = this;
        SharedPreference = new ClsSharedPreference(contInst);
        Intent intent = getIntent();
        String url_pay = intent.getStringExtra("url_pay");
        type_param = intent.getStringExtra("type_param");
        type_train = intent.getStringExtra("type_train");
        id_value = intent.getIntExtra("id_value", 0);
        // Offline, nothing is loaded and the screen closes with the errorinternet string.
        if (Global.NetworkConnection()) {
            if (url_pay != null) {
                // Cookies are cleared before loading, so the payment page starts with no stored
                // session. API 21 and later use removeAllCookies and flush; older versions go
                // through CookieSyncManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                } else {
                    CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
                    cookieSyncMngr.startSync();
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    cookieManager.removeSessionCookie();
                    cookieSyncMngr.stopSync();
                    cookieSyncMngr.sync();
                }
                web_load.setWebViewClient(new OAuthWebViewClient());
                web_load.setVerticalScrollBarEnabled(false);
                web_load.setHorizontalScrollBarEnabled(false);
                // JavaScript is enabled for the loaded page, and url_pay is appended to the fixed
                // payment base address as its last path segment.
                web_load.getSettings().setJavaScriptEnabled(true);
                web_load.loadUrl("https://payment.example/api/v1/payment/"+url_pay);
            } else {
                Toast.makeText(this, "اشکال در پرداخت", Toast.LENGTH_SHORT).show();
                finish();
                overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);
            }
        } else {
            Toast.makeText(contInst, getString(R.string.errorinternet), Toast.LENGTH_SHORT).show();
            finish();
            overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);
        }
    }

    /**
     * Reads the payment result from navigation URLs and drives the loading overlay.
     */
    private class OAuthWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // lastIndexOf picks the final occurrence if a parameter appears more than once.
            int statusIndex = url.lastIndexOf("status=");
            int paymentIndex = url.lastIndexOf("payment=");


            if (statusIndex!=-1 && paymentIndex!=-1) {

                // This expects status before payment with exactly one separator between them. For
                // example, "...?status=1&payment=987" makes value "1", ending before the "&", and
                // numberpay "987".
                String value = url.substring(statusIndex + 7, paymentIndex - 1);
                String numberpay = url.substring(paymentIndex+8);

              // Only status 1 counts as success; -1, -2, -3 and every other number all lead to
              // showdialogSingle(2, ...). A non-numeric status makes parseInt throw
              // NumberFormatException.
              if (Integer.parseInt(value)==1) {
                  showdialogSingle(1,numberpay);
              }else if(Integer.parseInt(value)==-1 || Integer.parseInt(value)==-2){
                  showdialogSingle(2,numberpay);
              }else if(Integer.parseInt(value)==-3){
                  showdialogSingle(2,numberpay);
              }else{
                  showdialogSingle(2,numberpay);
              }
            }

            // Returning false lets the WebView load the URL itself, even when a result screen has
            // been started.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
          // Any certificate error cancels the load instead of proceeding.
          handler.cancel();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The overlay is shown and the page hidden only while the overlay is INVISIBLE, so
            // repeated page starts leave it as it is.
            if (rl_loading.getVisibility()==View.INVISIBLE) {
                rl_loading.setVisibility(View.VISIBLE);

                web_load.setVisibility(View.GONE);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error closes the payment screen without starting a result screen.
            finish();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Each finished page reveals the WebView and hides the overlay again.
            web_load.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * The back icon acts the same as the system back button.
     */
    @OnClick(R.id.ivBack)
    public void onClickBackMain(View v) {
        showdialog();
    }
}
