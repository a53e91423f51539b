/*
 * Edits the user's profile. initStart fills the name, email and phone fields and the photo from
 * preferences. Tapping the photo launches an image picker, and btEdit uploads the fields as a
 * multipart form, adding the picked image when there is one. onActivityResult stores the picked
 * path in myFile, and previewMedia shows it when request code 6709 returns; btEdit reads the same
 * field. On a successful response, preferences are updated from the fields and the returned photo,
 * and the OK button closes the screen.
 */
package com.garlero.atrans.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlero.atrans.R;
import com.garlero.atrans.framework.ActivityFramework;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiLogin;
import com.garlero.atrans.retrofit.rest.ErrorUtils;
import com.garlero.atrans.retrofit.rest.REST_Controller;
import com.garlero.atrans.storage.SharedPreferencesProvider;
import com.garlero.atrans.utils.Utils;
import com.garlero.atrans.utils.UtilsDialog;
import com.garlero.atrans.utils.camera.ImagePicker;
import com.garlero.atrans.utils.image.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends ActivityFramework {
	/**
	 * Request code that identifies the picker's result in onActivityResult.
	 */
	private static final int PICK_IMAGE_ID = 234;
	@BindView(R.id.ivLogo)
	ImageView ivLogo;
	@BindView(R.id.etName)
	EditText etName;
	@BindView(R.id.etEmail)
	EditText etEmail;
	@BindView(R.id.etTelpon)
	EditText etTelpon;
	@BindView(R.id.btEdit)
	Button btEdit;

	ProgressDialog pDialog;
	/**
	 * File name handed to the picker for the new image.
	 */
	String filename;
	/**
	 * Path of the picked image. It stays null until a picker result returns RESULT_OK, and btEdit
	 * attaches a file only when it is set.
	 */
	String myFile = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_profile);
		ButterKnife.bind(this);
		initRealm();
		initHeader(mActivity);

		initStart();
	}

	public void initStart() {
		etName.setText(SharedPreferencesProvider.getInstance(mActivity).getFullName());
		etEmail.setText(SharedPreferencesProvider.getInstance(mActivity).getEmail());
		etTelpon.setText(SharedPreferencesProvider.getInstance(mActivity).getPhone());
		// The stored photo is resized to 100x100, rounded and center-cropped. The placeholder
		// shows until it loads.
		Picasso.with(mActivity)
				.load(SharedPreferencesProvider.getInstance(mActivity).getPhoto())
				.resize(100, 100).transform(new RoundedTransformation(100, 4))
				.placeholder(R.drawable.ic_picprofile).centerCrop().into(ivLogo);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent
			imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// A picker result only stores the path; display waits for request code 6709. A cancelled
		// pick leaves myFile unchanged.
		switch(requestCode) {
			case PICK_IMAGE_ID:
				if(resultCode == RESULT_OK){
					myFile = ImagePicker.getImageFromResult(this, resultCode, imageReturnedIntent);
				}
				break;
			case 6709:
				// Shows whatever myFile holds at this point, which may be null or an earlier pick.
				previewMedia(myFile);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
				break;
		}
	}

	@OnClick(R.id.ivLogo)
	public void ivLogo(){
		// A new name is built on every tap. For example, user id 42 gives 42, then the generated
		// key, then .jpg.
		filename = SharedPreferencesProvider.getInstance(this).getUserID()+Utils.generatePrimaryKey()+".jpg";
		startActivityForResult(ImagePicker.getPickImageIntent(this,filename), PICK_IMAGE_ID);
	}

	private void previewMedia(String pathMedia) {
		// An empty path hides the image view instead of loading anything.
		if(!Utils.convertIsNull(pathMedia).equals("")){
			// Paths containing "http" load as URLs; anything else is opened as a local file.
			if(pathMedia.contains("http")){
				ivLogo.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(pathMedia)
						.resize(300, 300).transform(new RoundedTransformation(300, 4))
						.centerCrop().into(ivLogo);
			}
			else {
				File imgFile = new File(pathMedia);
				ivLogo.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(imgFile)
						.resize(300, 300).transform(new RoundedTransformation(300, 4))
						.centerCrop().into(ivLogo);
			}
		}
		else {
			ivLogo.setVisibility(View.INVISIBLE);
		}
	}

	@OnClick(R.id.btEdit)
	public void btEdit() {
		String name 	= etName.getText().toString();
		String email 	= etEmail.getText().toString();
		String phone 	= etTelpon.getText().toString();

		// The fields are not validated, so empty fields are sent as empty text parts.
		pDialog = UtilsDialog.showLoading(mActivity, pDialog);
		pDialog.show();

		Map<String, RequestBody> formMap = new HashMap<>();
		formMap.put("nama", RequestBody.create(MediaType.parse("text/plain"), name));
		formMap.put("email", RequestBody.create(MediaType.parse("text/plain"), email));
		formMap.put("no_hp", RequestBody.create(MediaType.parse("text/plain"), phone));

		if(myFile!=null) {
			File file = new File(myFile);
			// The key embeds a closing quote and a filename. When the part header is written as
			// name="key", this closes the name and adds filename="pp.jpg", so the file is sent as
			// userfile whatever its local name.
			formMap.put("userfile\"; filename=\"pp.jpg\"", RequestBody.create(MediaType.parse("image/jpg"), file));
		}
		// The user id and language come from preferences, not from the form.
		formMap.put("customer_id", RequestBody.create(MediaType.parse("text/plain"), SharedPreferencesProvider.getInstance(mActivity).getUserID()));
		formMap.put("language", RequestBody.create(MediaType.parse("text/plain"), SharedPreferencesProvider.getInstance(mActivity).getLanguage()));
		formMap.put("key_signature", RequestBody.create(MediaType.parse("text/plain"), "YOUR_KEY_SIGNATURE"));
		formMap.put("key_id", RequestBody.create(MediaType.parse("text/plain"), "103"));
		REST_Controller.CLIENT.postEditProfile(formMap).enqueue(new Callback<ApiLogin>() {
			@Override
			public void onResponse(Call<ApiLogin> call, Response<ApiLogin> response) {
				if (response.isSuccessful())
				{
					// Only -1, 0 and -2 count as failures here. Any other status, such as 1 or 2,
					// falls through to saving the profile.
					if (response.body().getStatus() == -1 || response.body().getStatus() ==  0 || response.body().getStatus() == -2){
						pDialog.dismiss();

						final AlertDialog alertDialog = UtilsDialog.showBasicDialog(mActivity,"OK", response.body().getMessage());
						alertDialog.show();
						return;
					}

					final ApiLogin data = response.body();
					// The fields are read again when the response arrives, so edits made while the
					// request was running are what get saved.
					String fullName = etName.getText().toString();
					String email = etEmail.getText().toString();
					String mobilePhone = etTelpon.getText().toString();
					SharedPreferencesProvider.getInstance(mActivity).setFullName(fullName);
					SharedPreferencesProvider.getInstance(mActivity).setPhone(mobilePhone);
					SharedPreferencesProvider.getInstance(mActivity).setEmail(email);
					// The photo saved is the value the server returned, not the local file path.
					SharedPreferencesProvider.getInstance(mActivity).setPhoto(data.getFoto());
					pDialog.dismiss();
					AlertDialog alertDialog =   UtilsDialog.showBasicDialog(mActivity,"OK", data.getMessage());
					alertDialog.show();
					// Finishing waits for the OK button, so the success message is seen first.
					alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
				}
				else
				{
					// Unsuccessful HTTP responses have no parsed body, so the message comes from
					// the error body.
					final ApiBasic hasil = ErrorUtils.parseError(response, mActivity);
					AlertDialog alertDialog =   UtilsDialog.showBasicDialog(mActivity,"OK", hasil.getMessage());
					alertDialog.show();
					pDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Call<ApiLogin> call, Throwable t) {
				pDialog.dismiss();
				// There is no response here, so the throwable's text becomes the message.
				final ApiBasic hasil = ErrorUtils.parseError(t.toString());
				AlertDialog alertDialog =   UtilsDialog.showBasicDialog(mActivity,"OK", hasil.getMessage());
				alertDialog.show();
			}
		});
	}
}
