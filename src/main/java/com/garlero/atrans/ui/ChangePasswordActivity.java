/*
 * Lets the logged-in user change their password. btChangePassword checks that all three fields are
 * filled and that the new password matches its confirmation. It then posts the stored email as
 * username, with the old and new passwords. A response status of exactly 1 shows the server
 * message in a dialog whose positive button closes the screen. Other statuses, HTTP errors and
 * network failures show a message and keep the screen open for another try.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.UtilsDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends ActivityFramework {
	@BindView(R.id.etOldPassword)
	EditText etOldPassword;
	@BindView(R.id.etPassword)
	EditText etPassword;
	@BindView(R.id.etCofirmPassword)
	EditText etCofirmPassword;
	@BindView(R.id.btChangePassword)
	Button btChangePassword;

	/**
	 * Created on submit and dismissed in every callback branch.
	 */
	ProgressDialog pDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		ButterKnife.bind(this);
		initRealm();
		initHeader(mActivity);
	}

	@OnClick(R.id.btChangePassword)
	public void btChangePassword(){
		String oldPassword = etOldPassword.getText().toString();
		String newPassword = etPassword.getText().toString();
		String newPasswordConfirm = etCofirmPassword.getText().toString();

		// An empty field stops here before any request is made. The message is built by
		// validateEditTextRequired from the three fields.
		if (oldPassword.isEmpty() || newPassword.isEmpty() || newPasswordConfirm.isEmpty()) {
			String msg = UtilsDialog.validateEditTextRequired(mActivity, new EditText[] {etOldPassword, etPassword, etCofirmPassword});
			AlertDialog alertDialog =   UtilsDialog.showBasicDialog(mActivity,"OK", msg);
			alertDialog.show();
			return;
		}

		// An exact, case-sensitive comparison, made only once all three fields are known to be
		// non-empty.
		if (!newPassword.equals(newPasswordConfirm)) {
			// The message is the confirm field's hint followed by the not-match string.
			AlertDialog alertDialog =   UtilsDialog.showBasicDialog(mActivity,"OK",  etCofirmPassword.getHint()+" "+mActivity.getResources().getString(R.string.regis_not_match));
			alertDialog.show();
			return;
		}

		pDialog = UtilsDialog.showLoading(mActivity, pDialog);
		pDialog.show();

		HashMap<String, String> parameters = new HashMap<String, String>();
		// The username is the email saved in preferences, not a field on this screen.
		parameters.put("username", SharedPreferencesProvider.getInstance(mActivity).getEmail());
		parameters.put("old_password", oldPassword);
		parameters.put("new_password", newPassword);
		parameters.put("key_signature", "YOUR_KEY_SIGNATURE");
		parameters.put("key_id", "105");
		REST_Controller.CLIENT.postChangePassword(parameters).enqueue(new Callback<ApiBasic>() {
			@Override
			public void onResponse(Call<ApiBasic> call, Response<ApiBasic> response) {
				if (response.isSuccessful())
				{
					// Only status 1 counts as success. For example, 0 or 2 shows the server
					// message and keeps the form for editing.
					if (response.body().getStatus() < 1 || response.body().getStatus() > 1){
						pDialog.dismiss();
						final AlertDialog alertDialog = UtilsDialog.showBasicDialog(mActivity,"OK", response.body().getMessage());
						alertDialog.show();
						return;
					}

					pDialog.dismiss();
					ApiBasic data = response.body();
					AlertDialog alertDialog =   UtilsDialog.showBasicDialogKonfirmation(mActivity, data.getMessage());
					alertDialog.show();
					// Only the positive button finishes the activity. Its listener replaces the
					// default dismiss.
					alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
				}
				else
				{
					// Unsuccessful HTTP responses carry no parsed body, so the message comes from
					// the error body.
					final ApiBasic hasil = ErrorUtils.parseError(response, mActivity);
					AlertDialog alertDialog =   UtilsDialog.showBasicDialog(mActivity,"OK", hasil.getMessage());
					alertDialog.show();
					pDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Call<ApiBasic> call, Throwable t) {
				pDialog.dismiss();
				// There is no response here, so the message is built from the throwable's text.
				final ApiBasic hasil = ErrorUtils.parseError(t.toString());
				AlertDialog alertDialog =   UtilsDialog.showBasicDialog(mActivity,"OK", hasil.getMessage());
				alertDialog.show();
			}
		});
	}
}
