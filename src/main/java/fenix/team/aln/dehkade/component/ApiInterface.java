/*
 * Declares the Retrofit service behind the app's HTTP calls. Each method maps to one POST path,
 * resolved against the base URL of the Retrofit instance that creates it, and returns a Call whose
 * body is converted into the named Ser_ type. Form methods send their arguments as url-encoded
 * fields, and a null argument leaves its field out of the body. The multipart methods send the
 * token as a part plus one file part. A Call does nothing until the caller runs execute or
 * enqueue, and each Call runs once.
 */
package fenix.team.aln.dehkade.component;

import fenix.team.aln.dehkade.ser.Ser_All_Wallet;
import fenix.team.aln.dehkade.ser.Ser_Check_Code;
import fenix.team.aln.dehkade.ser.Ser_Course_Single;
import fenix.team.aln.dehkade.ser.Ser_Create_User;
import fenix.team.aln.dehkade.ser.Ser_Delete_ProfilePhoto;
import fenix.team.aln.dehkade.ser.Ser_Discuss_Single_All;
import fenix.team.aln.dehkade.ser.Ser_Favorite;
import fenix.team.aln.dehkade.ser.Ser_FirstPage;
import fenix.team.aln.dehkade.ser.Ser_List_Introducing;
import fenix.team.aln.dehkade.ser.Ser_List_Message;
import fenix.team.aln.dehkade.ser.Ser_Review_Single;
import fenix.team.aln.dehkade.ser.Ser_Review_Single_Train;
import fenix.team.aln.dehkade.ser.Ser_Search;
import fenix.team.aln.dehkade.ser.Ser_Search_Discuse;
import fenix.team.aln.dehkade.ser.Ser_SendCode;
import fenix.team.aln.dehkade.ser.Ser_Single_Message;
import fenix.team.aln.dehkade.ser.Ser_Store_Introducing;
import fenix.team.aln.dehkade.ser.Ser_Submit_Discount;
import fenix.team.aln.dehkade.ser.Ser_Submit_Discuss;
import fenix.team.aln.dehkade.ser.Ser_Submit_DiscussVote;
import fenix.team.aln.dehkade.ser.Ser_Submit_Favorite;
import fenix.team.aln.dehkade.ser.Ser_Submit_Payment;
import fenix.team.aln.dehkade.ser.Ser_Submit_Review;
import fenix.team.aln.dehkade.ser.Ser_Submit_WalletCharge;
import fenix.team.aln.dehkade.ser.Ser_Submit_Walletuse;
import fenix.team.aln.dehkade.ser.Ser_Success_Introduce;
import fenix.team.aln.dehkade.ser.Ser_Train_Single;
import fenix.team.aln.dehkade.ser.Ser_Training;
import fenix.team.aln.dehkade.ser.Ser_Update_User;
import fenix.team.aln.dehkade.ser.Ser_UploadImage_Discuss;
import fenix.team.aln.dehkade.ser.Ser_Upload_Video;
import fenix.team.aln.dehkade.ser.Ser_Upload_Voice;
import fenix.team.aln.dehkade.ser.Ser_Upload_profilephoto;
import fenix.team.aln.dehkade.ser.Ser_User_Profile;
import fenix.team.aln.dehkade.ser.Ser_Wallet_Discuss;
import fenix.team.aln.dehkade.ser.Ser_Wallet_Submit_Discuss;
import fenix.team.aln.dehkade.ser.Ser_Wallet_Submit_Final;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface   ApiInterface {
    /**
     * Sends seven string fields in the order the parameters list them; a null reagents argument is
     * simply left out of the request.
     */
    @FormUrlEncoded
    @POST("createuserv2")
    Call<Ser_Create_User> create_user(@Field("phone_number") String phone_number, @Field("name") String name,
                                      @Field("family") String family, @Field("device_id") String device_id
            , @Field("device_name") String device_name, @Field("reagents") String reagents
            , @Field("type_device")String type_device);

    /**
     * The code goes out as an int field, so the server receives its decimal text; the device
     * fields are the same ones create_user sends.
     */
    @FormUrlEncoded
    @POST("checkcodev2")
    Call<Ser_Check_Code> check_code(@Field("phone_number") String phone_number, @Field("code") int code
    ,@Field("type_device")String type_device,@Field("device_id") String device_id
    ,@Field("device_name") String device_name);

    /**
     * Sends the session token with the device and push identifiers; vandroid goes out as an int
     * field.
     */
    @FormUrlEncoded
    @POST("firstpage")
    Call<Ser_FirstPage> DataFirstPage(@Field("token") String token, @Field("device_id") String device_id
    ,@Field("vandroid") int vandroid,@Field("push_token") String push_token);

    /**
     * Sends only the phone number and no token.
     */
    @FormUrlEncoded
    @POST("sendcodev2")
    Call<Ser_SendCode> send_code(@Field("phone_number") String phone_number);


    /**
     * page_param picks the page and per_param its size, the same pair used by every paged method
     * below; type narrows the result.
     */
    @FormUrlEncoded
    @POST("trainingtypes")
    Call<Ser_Training> get_training(@Field("token") String token,
                                    @Field("page_param") int page_param
            , @Field("per_param") int per_param
                                    ,@Field("type")String type);


    /**
     * Uses the same paging pair as get_training, for one id_training.
     */
    @FormUrlEncoded
    @POST("trainingsingle")
    Call<Ser_Train_Single> get_training_single(@Field("token") String token
            ,@Field("page_param") int page_param
            , @Field("per_param") int per_param
            ,@Field("id_training")int id_training);

    /**
     * The id comes before the paging pair here, unlike get_training_single; Retrofit maps
     * arguments by position to field names.
     */
    @FormUrlEncoded
    @POST("coursegsingle")
    Call<Ser_Course_Single> course_single(@Field("token") String token,@Field("id_course") int id_course
, @Field("page_param") int page_param
            , @Field("per_param") int per_param);

    /**
     * The token is the fourth argument here, not the first, so callers must follow this order.
     */
    @FormUrlEncoded
    @POST("discusscoursesinglev2")
    Call<Ser_Discuss_Single_All> get_Discuss(@Field("page_param") int page_param
            , @Field("per_param") int per_param,@Field("id_course")int id_course,
                                             @Field("token") String token,@Field("type")String type);

    /**
     * Posts a phone number for an id_training with an int success flag; send_pushtoken returns the
     * same response type.
     */
    @FormUrlEncoded
    @POST("successintroduce")
    Call<Ser_Success_Introduce> sabtPhone(@Field("token") String token,
                                          @Field("phone_number") String phone_number,
                                          @Field("id_training") int id_training,
                                          @Field("success") int success);


    /**
     * values carries the search text, and the results come back paged.
     */
    @FormUrlEncoded
    @POST("trainingsearch")
    Call<Ser_Search> getsearchTrain(@Field("token")String token, @Field("page_param") int page_param
            , @Field("per_param") int per_param,@Field("values")String values);

    /**
     * Searches within one course's discussions, paged like get_Discuss.
     */
    @FormUrlEncoded
    @POST("searchdiscuss")
    Call<Ser_Search_Discuse> get_Search_Discus(@Field("token")String token, @Field("page_param") int page_param
            , @Field("per_param") int per_param,@Field("id_course")int id_course,@Field("values")String values);

    /**
     * Sends only the push token, without the device_id and vandroid that DataFirstPage sends with
     * it.
     */
    @FormUrlEncoded
    @POST("pushtoken")
    Call<Ser_Success_Introduce> send_pushtoken(@Field("token") String token,@Field("push_token") String push_token);

    /**
     * Sends only the token; the profile comes back as Ser_User_Profile.
     */
    @FormUrlEncoded
    @POST("userprofile")
    Call<Ser_User_Profile> getuserprofile(@Field("token") String token);

    /**
     * img is a plain string field here, not a file; the image file itself goes through
     * upload_photo.
     */
    @FormUrlEncoded
    @POST("updateuser")
    Call<Ser_Update_User> updateUser(@Field("token") String token, @Field("name") String name
            , @Field("family") String family,@Field("img") String img);


    /**
     * Returns the token's wallet history one page at a time.
     */
    @FormUrlEncoded
    @POST("userwalletall")
    Call<Ser_All_Wallet> allWallet(@Field("token")String token, @Field("page_param") int page_param
            , @Field("per_param") int per_param);

    /**
     * type_fav selects which kind of favorites the page lists; submit_favorite uses the same key
     * to name the kind.
     */
    @FormUrlEncoded
    @POST("allfovarite")
    Call<Ser_Favorite> get_favorite(@Field("token")String token, @Field("page_param") int page_param
            , @Field("per_param") int per_param,@Field("type_fav")String type_fav);

    /**
     * Pairs type_fav with id_value to name the item.
     */
    @FormUrlEncoded
    @POST("submitfavorite")
    Call<Ser_Submit_Favorite> submit_favorite(@Field("token")String token, @Field("type_fav") String type_fav
            , @Field("id_value") int id_value);


    /**
     * price is a string field, so the server receives the text exactly as the caller formatted it.
     */
    @FormUrlEncoded
    @POST("submitwalletcharge")
    Call<Ser_Submit_WalletCharge> WalletCharge(@Field("token")String token, @Field("price") String price);


    /**
     * id_value and type name what the wallet pays for; the other wallet and payment calls use the
     * same pair.
     */
    @FormUrlEncoded
    @POST("submitwalletuse")
    Call<Ser_Submit_Walletuse> Submit_WalletUse(@Field("token")String token, @Field("id_value") int id_value
            , @Field("type") String type);


    /**
     * Has the same fields as Submit_WalletUse but uses a different endpoint and response type.
     */
    @FormUrlEncoded
    @POST("submitwalletusedis")
    Call<Ser_Wallet_Discuss> Wallet_Discuss(@Field("token")String token, @Field("id_value") int id_value
            , @Field("type") String type);

    /**
     * Adds discount_payment and price, both strings, to the id_value and type pair.
     */
    @FormUrlEncoded
    @POST("submitfinallwallet")
    Call<Ser_Wallet_Submit_Final> submit_wallet_final(@Field("token")String token, @Field("id_value") int id_value
            , @Field("type") String type, @Field("discount_payment") String discount_payment
            , @Field("price") String price);


    /**
     * Sends the id_value and type pair without the wallet or discount fields.
     */
    @FormUrlEncoded
    @POST("submitpayment")
    Call<Ser_Submit_Payment> submit_payment(@Field("token")String token, @Field("id_value") int id_value, @Field("type") String type);



    /**
     * Lists entries for one id_training with no paging.
     */
    @FormUrlEncoded
    @POST("listintroducing")
    Call<Ser_List_Introducing> list_Introducing(@Field("token")String token, @Field("id_training")int id_training);


    /**
     * Stores a phone number for an id_training; sabtPhone posts the same pair plus success to
     * another endpoint.
     */
    @FormUrlEncoded
    @POST("storeintroducing")
    Call<Ser_Store_Introducing> SubmitPhone(@Field("token")String token, @Field("phone_number")String phone_number
            , @Field("id_training")int id_training);

    /**
     * Sends only the token and id_discuss.
     */
    @FormUrlEncoded
    @POST("submitvotediscuss")
    Call<Ser_Submit_DiscussVote> SubmitDiscusvote(@Field("token")String token, @Field("id_discuss")int id_discuss);

    /**
     * Returns reviews for one id_training page by page; this call sends no token field.
     */
    @FormUrlEncoded
    @POST("reviewtrainsingle")
    Call<Ser_Review_Single_Train> get_reviewtrainsingle(@Field("page_param") int page_param
            , @Field("per_param") int per_param, @Field("id_training") int id_training);


    @Multipart
    @POST("useruploadimg")
    Call<Ser_Upload_profilephoto> upload_photo(@Part("token") RequestBody token, @Part MultipartBody.Part file);

    /**
     * Sends only the token.
     */
    @FormUrlEncoded
    @POST("deleteimg")
    Call<Ser_Delete_ProfilePhoto> Delete_Photo(@Field("token")String token);

    /**
     * Returns messages page by page, with device_id sent beside the token.
     */
    @FormUrlEncoded
    @POST("allmessage")
    Call<Ser_List_Message> getListPm(@Field("token") String token,@Field("page_param") int page_param
            , @Field("per_param") int per_param,@Field("device_id")String device_id);


    /**
     * id_message comes first and the token second, the reverse of most methods here.
     */
    @FormUrlEncoded
    @POST("singlemessage")
    Call<Ser_Single_Message> DataSingleMessage(@Field("id_message") int id_message,@Field("token") String token);

    /**
     * Sends only id_review, with no token.
     */
    @FormUrlEncoded
    @POST("reviewsingle")
    Call<Ser_Review_Single> get_reviewsingle(@Field("id_review") int id_review);

    /**
     * Has the same multipart shape as upload_photo, for a sound file.
     */
    @Multipart
    @POST("uploadsound")
    Call<Ser_Upload_Voice> uploadVoiceFile(@Part("token")RequestBody token ,@Part MultipartBody.Part voice_file);

    /**
     * Has the same multipart shape as upload_photo, for a video file.
     */
    @Multipart
    @POST("uploadvideo")
    Call<Ser_Upload_Video> uploadVideoFile(@Part("token")RequestBody token ,@Part MultipartBody.Part video_file);

    /**
     * content, link, type and size are sent as form fields along with id_training; size is a long,
     * so values past the int range still fit.
     */
    @FormUrlEncoded
    @POST("submitreview")
    Call<Ser_Submit_Review> sendCommentMultiMedia(@Field("token") String token, @Field("id_training") int id_Training, @Field("content") String text, @Field("link") String link, @Field("type") String type,@Field("size") long size);

    /**
     * Has the same multipart shape as upload_photo, for a discussion image.
     */
    @Multipart
    @POST("uploadimagediscuss")
    Call<Ser_UploadImage_Discuss> get_uploadimagediscuss(@Part("token")RequestBody token, @Part MultipartBody.Part Discuss_img);

    /**
     * paths is a single string field. The Java parameter publics fills the field named public,
     * since public is a reserved word and cannot be a parameter name.
     */
    @FormUrlEncoded
    @POST("submitdiscussv2")
    Call<Ser_Submit_Discuss> SubmitDiscus(@Field("token")String token,@Field("id_course") int id_course
            ,@Field("content")String content,@Field("paths")String paths
            ,@Field("public")int publics);

    /**
     * Sends token_payment and discount_payment, both strings, along with the session token.
     */
    @FormUrlEncoded
    @POST("submitdiscount")
    Call<Ser_Submit_Discount> submit_discount(@Field("token")String token
    ,@Field("token_payment")String token_payment
    ,@Field("discount_payment")String discount_payment);

    /**
     * Sends the same five fields as submit_wallet_final, but to submitdiscountwallet.
     */
    @FormUrlEncoded
    @POST("submitdiscountwallet")
    Call<Ser_Wallet_Submit_Discuss> Wallet_Submit_Discuss(@Field("token")String token, @Field("id_value") int id_value
            , @Field("type") String type, @Field("discount_payment") String discount_payment
            , @Field("price") String price);


}
