/*
 * Sends the device's new push token to the server whenever Firebase refreshes it. onTokenRefresh
 * creates the preferences helper, stores the token in Global.refreshedToken and passes it to
 * send_token. send_token posts it, together with the token kept in ClsSharedPreference, through an
 * asynchronous Retrofit call whose result is ignored.
 */
package fenix.team.aln.dehkade.component;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import fenix.team.aln.dehkade.ser.Ser_Success_Introduce;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private ClsSharedPreference sharedPreference;
    private Call<Ser_Success_Introduce> send_token;


    @Override
    public void onTokenRefresh() {
        sharedPreference = new ClsSharedPreference(MFirebaseInstanceIDService.this);
        Global.refreshedToken = FirebaseInstanceId.getInstance().getToken();
        send_token(Global.refreshedToken);
    }
    /**
     * Needs sharedPreference to be set by onTokenRefresh first. Without a network connection it
     * returns, and the token is not queued for later.
     */
    public void send_token (String token_str)  {

        if (! Global.NetworkConnection()){
            return;
        }
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        send_token = service.send_pushtoken(sharedPreference.getToken(), token_str);
        send_token.enqueue(new Callback<Ser_Success_Introduce>() {
            @Override
            public void onResponse(Call<Ser_Success_Introduce> call, Response<Ser_Success_Introduce> response) {

            }

            @Override
            public void onFailure(Call<Ser_Success_Introduce> call, Throwable t) {
            }
        });
    }
}
