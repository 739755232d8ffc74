/*
 * Shows a two-column, endlessly scrolling grid of training items of one type, taken from the
 * "type" intent extra, and lets the user switch to a server-side text search over them. initiList
 * and initi reset the paging state, request page 1 through get_train_more_list or getListSearch,
 * and install a scroll listener that asks for further pages. Both request methods fill the shared
 * listinfo list and adapter and switch between the loading, retry, no-network and content panels.
 * The search icon first opens an animated search bar and on a second tap submits the query, while
 * the close icon reverses the animation and reloads the type list. onCreate must bind the views
 * and build the adapter before the first load, and onResume reloads whenever the shared preference
 * flag for trainings is set.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.adapter.Adapter_Train;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Obj_train;
import fenix.team.aln.dehkade.ser.Ser_Search;
import fenix.team.aln.dehkade.ser.Ser_Training;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_MoreTrain extends AppCompatActivity {
	@BindView(R.id.ivBack)
	ImageView ivBack;
	@BindView(R.id.tvTitle)
	TextView tvTitle;

	@BindView(R.id.pv_loadingbt)
	ProgressView pv_loadingbt;

	@BindView(R.id.rlNoWifi)
	RelativeLayout rlNoWifi;

	@BindView(R.id.rlRetry)
	RelativeLayout rlRetry;

	@BindView(R.id.rlLoading)
	RelativeLayout rlLoading;

	@BindView(R.id.ll_main)
	LinearLayout ll_main;

	@BindView(R.id.rvListsearch)
	RecyclerView rv_train_more_list;

	@BindView(R.id.tvNotItem)
	TextView tvNotItem;

	@BindView(R.id.etSearch)
	EditText etSearch;

	@BindView(R.id.ivSearch)
	ImageView ivSearch;

	@BindView(R.id.iv_CloseSearch)
	ImageView iv_CloseSearch;

	/**
	 * Training type from the "type" extra; every non-search load and every retry sends it to
	 * get_training.
	 */
	String trainType;
	private Adapter_Train adapter;
	private List<Obj_train> listinfo;
	private Call<Ser_Training> call;
	private Call<Ser_Search> search;
	private ClsSharedPreference sharedPreference;

	private Global.RtlGridLayoutManager mLayoutManager;
	private AlphaInAnimationAdapter alphaAdapter;

	/**
	 * Page counter shared by both scroll listeners; reset to 1 by initi and initiList and
	 * increased on every onLoadMore call, whether or not a request follows.
	 */
	private int current_paging = 1;// for pagination
	/**
	 * True when the last page came back full, with as many items as per_param. Besides gating the
	 * next request, it also decides how results reach the list: while false a response attaches a
	 * fresh animated adapter, and while true it only notifies the existing one.
	 */
	private boolean mHaveMoreDataToLoad = false;
	private boolean first_loading = true;

	/**
	 * Page size sent with each request and compared with the returned page length to decide
	 * whether more pages exist.
	 */
	private int per_param = 10;
	private Context contInst;

	/**
	 * Query last submitted from the search bar; the scroll listener installed by initi keeps
	 * paging with this value.
	 */
	private String value_search;


	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@OnClick(R.id.ivBack)
	public void back(View view) {
		finish();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared by every successful page load, so a reload happens here only when it
		// has been set again since then. Example: flag true and search bar open with text, so the
		// list is cleared and the search rerun; search closed or empty, so the type list is
		// reloaded.
		if (sharedPreference.getfav_train()) {
			if (!listinfo.isEmpty()) {
				listinfo.clear();
				adapter.clear();
				adapter.notifyDataSetChanged();
			}
			if (etSearch.getVisibility() == View.VISIBLE && etSearch.getText().length() != 0)
				initi();
			else
				initiList(trainType);

		}
	}

	/**
	 * Builds the adapter, the backing list and a two-column RTL grid manager; the RecyclerView
	 * gets its adapter only later, once a first response arrives. Must run before initiList, whose
	 * first lines read listinfo and adapter.
	 */
	private void create_adapter() {
		adapter = new Adapter_Train(contInst, getSizeScreen(), "train");
		listinfo = new ArrayList<>();

		alphaAdapter = new AlphaInAnimationAdapter(adapter);
		alphaAdapter.setDuration(500);

		mLayoutManager = new Global.RtlGridLayoutManager(contInst, 2);

		rv_train_more_list.setHasFixedSize(true);
		rv_train_more_list.setNestedScrollingEnabled(true);
		rv_train_more_list.setLayoutManager(mLayoutManager);


	}

	/**
	 * Returns the display width in pixels, which create_adapter passes to Adapter_Train.
	 */
	public int getSizeScreen() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		return width;
	}


	/**
	 * Requests one page of search results for searchVlaue; page 1 shows the full-screen loader,
	 * later pages the small bottom progress view. The callback merges results into listinfo and
	 * sets mHaveMoreDataToLoad for the scroll listener in initi.
	 */
	public void getListSearch(String searchVlaue, int paging, int param) {
		if (Global.NetworkConnection()) {
			rlNoWifi.setVisibility(View.GONE);
			ll_main.setVisibility(View.GONE);
			rlRetry.setVisibility(View.GONE);
			if (paging != 1) {
				pv_loadingbt.setVisibility(View.VISIBLE);
			} else {
				rlLoading.setVisibility(View.VISIBLE);
			}

			ApiInterface apiService =
					ApiClient.getClient().create(ApiInterface.class);

			search = apiService.getsearchTrain(sharedPreference.getToken(), paging, param, searchVlaue);
			search.enqueue(new Callback<Ser_Search>() {
				@Override
				public void onResponse(Call<Ser_Search> call, Response<Ser_Search> response) {
					// contInst is this activity; returning when it is finishing keeps a late
					// response from touching the views of a closing screen.
					final Activity activity = (Activity) contInst;
					if (activity.isFinishing()) {
						return;
					}
					if (response != null) {
						if (response.body() != null) {
							if (response.body().getSuccess() == 1) {

								sharedPreference.setfav_train(false);

								// Page 1 replaces the list, later pages append to it.
								if (paging == 1) {//CLEAR DATA
									if (!listinfo.isEmpty())
										listinfo.clear();
								}

								ll_main.setVisibility(View.VISIBLE);
								listinfo.addAll(response.body().getListSearchTrain());
								if (listinfo.size() == 0) {
									tvNotItem.setVisibility(View.VISIBLE);
								} else {
									tvNotItem.setVisibility(View.GONE);
								}

								adapter.setData(listinfo);
								// While no full page has been seen yet, the RecyclerView is given
								// a new scale wrapper around the shared alphaAdapter; once paging
								// is under way only a data change is notified instead of resetting
								// the adapter.
								if (!mHaveMoreDataToLoad) {
									rv_train_more_list.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
								} else {
									adapter.notifyDataSetChanged();
								}

								if (Integer.valueOf(paging) == 1)
									first_loading = false;

								// A full page means more may follow. Example: per_param 10 and 10
								// results gives true, so the next scroll asks for page 2; 7
								// results gives false, so later scrolls send no request.
								if (Integer.valueOf(response.body().getListSearchTrain().size()) == param) {
									mHaveMoreDataToLoad = true;
								} else {
									mHaveMoreDataToLoad = false;
								}


							} else {
								// Error code 2 is handled like an empty result: the content area
								// stays visible and, if nothing has been loaded, shows the no-item
								// text.
								if (response.body().getErrorCode() == 2) {
									rlNoWifi.setVisibility(View.GONE);
									rlRetry.setVisibility(View.GONE);
									ll_main.setVisibility(View.VISIBLE);

									if (listinfo.size() == 0) {
										tvNotItem.setText(R.string.no_item);
									} else {
										tvNotItem.setText("");
									}

								} else {
									// Other errors on the first page show the server message and
									// the retry panel; on later pages the items already shown are
									// kept.
									if (paging == 1) {//FIRST PAGE
										Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
										ll_main.setVisibility(View.GONE);
										rlRetry.setVisibility(View.VISIBLE);
									} else {
										ll_main.setVisibility(View.VISIBLE);
										tvNotItem.setText("");
									}

								}
							}
						}
					} else {
						Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
						rlNoWifi.setVisibility(View.GONE);
						ll_main.setVisibility(View.GONE);
						rlRetry.setVisibility(View.VISIBLE);
						rlLoading.setVisibility(View.GONE);
					}
					// Hides whichever loader was shown for this page.
					if (paging != 1) {
						pv_loadingbt.setVisibility(View.GONE);
					} else {
						rlLoading.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFailure(Call<Ser_Search> call, Throwable t) {
					rlNoWifi.setVisibility(View.GONE);
					ll_main.setVisibility(View.GONE);
					rlRetry.setVisibility(View.VISIBLE);
					rlLoading.setVisibility(View.GONE);
					Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();

				}
			});
		} else {
			// Without a connection only the no-network panel is shown; its try-again button also
			// reloads the type list.
			rlNoWifi.setVisibility(View.VISIBLE);
			ll_main.setVisibility(View.GONE);
			rlRetry.setVisibility(View.GONE);
			rlLoading.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests one page of trainings of the given type. Same flow as getListSearch, except that
	 * later pages keep the content area visible while loading and a new alphaAdapter is built each
	 * time the adapter is attached.
	 */
	public void get_train_more_list(int paging, int param, String type) {

		if (Global.NetworkConnection()) {
			rlNoWifi.setVisibility(View.GONE);
			rlRetry.setVisibility(View.GONE);

			if (paging != 1) {
				ll_main.setVisibility(View.VISIBLE);
				pv_loadingbt.setVisibility(View.VISIBLE);
			} else {
				ll_main.setVisibility(View.GONE);
				rlLoading.setVisibility(View.VISIBLE);
			}

			ApiInterface apiService =
					ApiClient.getClient().create(ApiInterface.class);

			call = apiService.get_training(sharedPreference.getToken(), paging, param, type);
			call.enqueue(new Callback<Ser_Training>() {
				@Override
				public void onResponse(Call<Ser_Training> call, Response<Ser_Training> response) {
					final Activity activity = (Activity) contInst;
					if (activity.isFinishing()) {
						return;
					}
					if (response != null && response.body() != null) {
						if (response.body().getSuccess() == 1) {

							ll_main.setVisibility(View.VISIBLE);
							sharedPreference.setfav_train(false);

							if (paging == 1) {//CLEAR DATA
								if (!listinfo.isEmpty())
									listinfo.clear();
							}

							listinfo.addAll(response.body().getListTraining());
							if (listinfo.size() == 0) {
								tvNotItem.setVisibility(View.VISIBLE);
							} else {
								tvNotItem.setVisibility(View.GONE);
							}

							adapter.setData(listinfo);
							if (!mHaveMoreDataToLoad) {
								alphaAdapter = new AlphaInAnimationAdapter(adapter);
								alphaAdapter.setDuration(500);
								rv_train_more_list.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
							} else {
								adapter.notifyDataSetChanged();
							}

							if (Integer.valueOf(paging) == 1)
								first_loading = false;

							// Same full-page test as in the search: with per_param 10, a page of
							// 10 items enables the next request.
							if (Integer.valueOf(response.body().getListTraining().size()) == param) {
								mHaveMoreDataToLoad = true;
							} else {
								mHaveMoreDataToLoad = false;
							}

						} else {
							if (response.body().getErrorCode() == 2) {
								rlNoWifi.setVisibility(View.GONE);
								rlRetry.setVisibility(View.GONE);
								ll_main.setVisibility(View.VISIBLE);

							} else {
								if (paging == 1) {//FIRST PAGE
									Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
									ll_main.setVisibility(View.GONE);
									rlRetry.setVisibility(View.VISIBLE);
								} else {
									ll_main.setVisibility(View.VISIBLE);

								}
							}
						}
					} else {
						if (paging == 1) {//FIRST PAGE
							Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
							ll_main.setVisibility(View.GONE);
							rlRetry.setVisibility(View.VISIBLE);
						} else {
							ll_main.setVisibility(View.VISIBLE);

						}
					}
					// Both loaders are hidden here whatever the page or outcome.
					rlLoading.setVisibility(View.GONE);
					pv_loadingbt.setVisibility(View.GONE);

				}

				@Override
				public void onFailure(Call<Ser_Training> call, Throwable t) {
					ll_main.setVisibility(View.GONE);
					rlLoading.setVisibility(View.GONE);
					rlRetry.setVisibility(View.VISIBLE);
					Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();

				}
			});

		} else {
			rlNoWifi.setVisibility(View.VISIBLE);
			ll_main.setVisibility(View.GONE);
			rlLoading.setVisibility(View.GONE);
			rlRetry.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
	public void clicktvAll_tryconnection() {
		initiList(trainType);

	}

	/**
	 * Starts a fresh search for value_search: empties the list and adapter, resets paging,
	 * requests page 1 and then replaces the scroll listener with one that continues the search.
	 */
	public void initi() {
		if (!listinfo.isEmpty()) {
			listinfo.clear();
			adapter.clear();
			adapter.notifyDataSetChanged();
		}

		current_paging = 1;// for pagination
		mHaveMoreDataToLoad = false;
		first_loading = true;

		getListSearch(value_search, 1, per_param);

		// drop the listener of an earlier list so pages are not loaded twice
		rv_train_more_list.clearOnScrollListeners();
		rv_train_more_list.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
			@Override
			public void onLoadMore(int current_page) {
				// The counter advances on every scroll callback; a request is sent only if the
				// previous page was full.
				current_paging = current_paging + 1;
				if (mHaveMoreDataToLoad) {
					getListSearch(value_search, current_paging, per_param);
				}
			}
		});
	}

	/**
	 * Same reset-and-listen sequence as initi, for the type list; type is captured by the listener
	 * so later pages use the same type.
	 */
	public void initiList(final String type) {
		if (!listinfo.isEmpty()) {
			listinfo.clear();
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
		current_paging = 1;// for pagination
		mHaveMoreDataToLoad = false;
		first_loading = true;

		get_train_more_list(1, per_param, type);

		// drop the listener of an earlier list so pages are not loaded twice
		rv_train_more_list.clearOnScrollListeners();
		rv_train_more_list.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
			@Override
			public void onLoadMore(int current_page) {
				current_paging = current_paging + 1;

				if (mHaveMoreDataToLoad) {
					get_train_more_list(current_paging, per_param, type);
				}

			}
		});
	}

	@OnClick(R.id.ivSearch)
	public void ivSearch() {
		if (iv_CloseSearch.getVisibility() == View.GONE) {
			/* ******** Enter Value Search *** */
			etSearch.setVisibility(View.VISIBLE);
			iv_CloseSearch.setVisibility(View.VISIBLE);
			ivBack.setVisibility(View.GONE);
			tvTitle.setVisibility(View.GONE);
			setEditTextFocus(true);
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);

			imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
			// Each animation lasts 300 ms: the field slides down 120 px into place, the close icon
			// slides in from 120 px to the left, and the back icon moves 120 px left and the title
			// 120 px down as they disappear.
			Animation animA = new TranslateAnimation(0, 0, -120, 0);
			Animation animB = new TranslateAnimation(-120, 0, 0, 0);
			Animation animC = new TranslateAnimation(0, -120, 0, 0);
			Animation animD = new TranslateAnimation(0, 0, 0, 120);
			animA.setDuration(300);
			animB.setDuration(300);
			animC.setDuration(300);
			animD.setDuration(300);

			etSearch.startAnimation(animA);
			iv_CloseSearch.startAnimation(animB);
			ivBack.startAnimation(animC);
			tvTitle.startAnimation(animD);


		} else {

			View view = getCurrentFocus();
			// Queries shorter than two characters are refused with a toast and no request is sent.
			if (etSearch.length() >= 2) {
				value_search = etSearch.getText().toString();
				/* ******** getListSearch *** */
				initi();

				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(view.getWindowToken(), 0);
			} else

			{
				Toast.makeText(contInst, "حداقل دو حرف وارد نمایید", Toast.LENGTH_SHORT).show();
			}

		}


	}

	@OnClick(R.id.iv_CloseSearch)
	public void iv_CloseSearch() {

		etSearch.setVisibility(View.GONE);
		iv_CloseSearch.setVisibility(View.GONE);
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setVisibility(View.VISIBLE);

		Animation animA = new TranslateAnimation(0, 0, 0, -120);
		Animation animB = new TranslateAnimation(0, -120, 0, 0);
		Animation animC = new TranslateAnimation(-120, 0, 0, 0);
		Animation animD = new TranslateAnimation(0, 0, 120, 0);
		animA.setDuration(300);
		animB.setDuration(300);
		animC.setDuration(300);
		animD.setDuration(300);

		etSearch.startAnimation(animA);
		iv_CloseSearch.startAnimation(animB);
		ivBack.startAnimation(animC);
		tvTitle.startAnimation(animD);
		/* ******** Close Search *** */
		etSearch.setFocusable(false);
		etSearch.setCursorVisible(false);
		View v = getCurrentFocus();
		if (v != null) {
			InputMethodManager imm =
					(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		//*************** Clear Text *****/
		etSearch.setText("");
		// The emptied field also makes onResume choose the type list rather than the search.
		initiList(trainType);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_train);
		ButterKnife.bind(this);
		contInst = Act_MoreTrain.this;
		sharedPreference = new ClsSharedPreference(contInst);

		trainType = getIntent().getStringExtra("type");

		iv_CloseSearch.setVisibility(View.GONE);
		etSearch.setVisibility(View.GONE);
		ivBack.setVisibility(View.VISIBLE);
		ivSearch.setVisibility(View.VISIBLE);
		tvTitle.setVisibility(View.VISIBLE);

		create_adapter();
		initiList(trainType);

		/*
		 * REPLACE SEARCH TO ENTER
		 * */
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					ivSearch();
					handled = true;
				}
				return handled;
			}
		});
	}

	/**
	 * Sets the cursor and both focus modes together and requests focus only when enabling, so the
	 * keyboard opened by ivSearch types into the field.
	 */
	public void setEditTextFocus(boolean isFocused) {
		etSearch.setCursorVisible(isFocused);
		etSearch.setFocusable(isFocused);
		etSearch.setFocusableInTouchMode(isFocused);
		if (isFocused) {
			etSearch.requestFocus();
		}
	}
}
