/*
 * Shows the rejection reasons stored in Realm for one order type. When the user taps one, it
 * confirms and then posts a reject request for the order named in the launching Intent. onCreate
 * binds the views, opens Realm and loads the list. The touch listener reads the tapped reason from
 * the same payload results the adapter displays, so the positions line up. Only a response status
 * of exactly 1 ends the screen with RESULT_OK and a stage extra; the cancel button ends it with
 * RESULT_CANCELED.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.adapter.ListCancelOrderAdapter;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.interfaces.ClickListener;
import com.garlero.atrans.retrofit.object.ReasonReject;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.UtilsDialog;
import com.garlero.atrans.utils.recycler_view.RecyclerTouchListener;

import io.realm.RealmResults;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelOrdersActivity extends ActivityFramework {
	@BindView(R.id.rvList)
	RecyclerView rvList;

	/**
	 * Created when the user confirms a reject. The response and failure callbacks share it, and
	 * each branch dismisses it.
	 */
	ProgressDialog pDialog;

	/**
	 * Live query results filled by LoadAllCancelOrder. The click listener indexes into them, so
	 * they must be loaded before any tap, which onCreate ensures.
	 */
	private RealmResults<ReasonReject> payload;

	ListCancelOrderAdapter adapter;

	/**
	 * Last reason the user tapped; each tap overwrites it.
	 */
	ReasonReject model = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_orders);
		ButterKnife.bind(this);
		// Runs before LoadAllCancelOrder, which queries mRealm.
		initRealm();
		initHeader(mActivity);

		rvList.addOnItemTouchListener(new RecyclerTouchListener(mActivity, rvList, new ClickListener() {

			@Override
			public void onClick(View view, final int position) {
				// The position comes from the RecyclerView, whose adapter is built on payload, so
				// the same index picks the reason the user saw.
				model = payload.get(position);
				// order_id is read from the launching Intent on every tap. If the extra is
				// missing, getStringExtra returns null and that null goes into the request map.
				RejectOrder(getIntent().getStringExtra("order_id"), model.getIdStatus());
			}

			@Override
			public void onLongClick(View view, int position) {

			}
		}));

		LoadAllCancelOrder();
	}

	@OnClick(R.id.btBatalkan)
	public void btBatalkan() {
		// Nothing was rejected, so the caller keeps the order.
		setResult(RESULT_CANCELED);
		finish();
	}

	public void LoadAllCancelOrder(){
		// The tipe extra is an int but is matched against a string field, so it is concatenated
		// into its decimal text. For example, tipe 2 queries for "2", and a missing extra defaults
		// to 0 and queries for "0".
		payload   = mRealm.where(ReasonReject.class).equalTo("tipe",""+getIntent().getIntExtra("tipe",0)).findAll();
		adapter   = new ListCancelOrderAdapter(mActivity, payload);
		rvList.setAdapter(adapter);
		rvList.setLayoutManager(new LinearLayoutManager(mActivity));

	}

	/**
	 * Nothing is sent until the confirmation's positive button is pressed, because the request is
	 * built inside that button's listener. Both arguments are final so the nested callbacks can
	 * use them.
	 */
	public void RejectOrder(final String order_id, final String reason_code) {
		final AlertDialog alertDialog = UtilsDialog.showBasicDialogKonfirmation(mActivity, getResources().getString(R.string.order_cancel_order_konf));
		alertDialog.show();
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting a listener on the button replaces AlertDialog's default
				// dismiss-on-click, so the dialog is dismissed by hand here.
				alertDialog.dismiss();
				pDialog = UtilsDialog.showLoading(mActivity, pDialog);
				pDialog.show();

				HashMap<String, String> parameters = new HashMap<String, String>();
				parameters.put("order_id", order_id);
				parameters.put("reason_code", reason_code);
				parameters.put("language", SharedPreferencesProvider.getInstance(mActivity).getLanguage());
				parameters.put("key_signature", "YOUR_KEY_SIGNATURE");
				parameters.put("key_id", "111");
				// enqueue runs the request off the main thread, and Retrofit on Android delivers
				// these callbacks on the main thread, so they can touch dialogs directly.
				REST_Controller.CLIENT.postRejectOrder(parameters).enqueue(new Callback<ApiBasic>() {
					@Override
					public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
						if (response.isSuccessful()) {
							// Any status other than exactly 1 counts as a refusal. For example, 0
							// or 2 shows the server message and leaves the screen open.
							if (response.body().getStatus() < 1 || response.body().getStatus() > 1) {
								pDialog.dismiss();
								final AlertDialog alertDialog = UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage());
								alertDialog.show();
								return;
							}

							pDialog.dismiss();
							AlertDialog alertDialog = UtilsDialog.showBasicDialog(mActivity, "OK", response.body().getMessage());
							alertDialog.show();
							// Finishing is tied to the OK button, so the user reads the message
							// before the caller receives the result.
							alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									final Intent intent = new Intent();
									// The caller receives stage "999" together with RESULT_OK on
									// success.
									intent.putExtra("stage", "999");
									setResult(RESULT_OK, intent);
									finish();
								}
							});
						} else {
							// Unsuccessful HTTP responses have no parsed body, so the message is
							// taken from the error body through ErrorUtils.
							final ApiBasic hasil = ErrorUtils.parseError(response, mActivity);
							AlertDialog alertDialog = UtilsDialog.showBasicDialog(mActivity, "OK", hasil.getMessage());
							alertDialog.show();
							pDialog.dismiss();
						}
					}

					@Override
					public void onFailure(Call<ApiBasic> call, Throwable t) {
						pDialog.dismiss();
						// A failure has no response at all, so the throwable's text is turned into
						// the message shown.
						final ApiBasic hasil = ErrorUtils.parseError(t.toString());
						AlertDialog alertDialog = UtilsDialog.showBasicDialog(mActivity, "OK", hasil.getMessage());
						alertDialog.show();
					}
				});
			}
		});
	}

}
