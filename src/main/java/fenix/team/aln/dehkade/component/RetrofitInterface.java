package fenix.team.aln.dehkade.component;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Download of one file for DlResumService, resolved against the base_url_site the first page
 * gives. The body is streamed so a large file is not held in memory; a resume adds its Range
 * header in the service's own interceptor.
 */
public interface RetrofitInterface {

    /**
     * The argument is the whole file address, resolved against the base URL. The caller must read
     * and close the streamed body.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String token);
}
