/*
 * Profile editing screen. The address and sex rows open an AddressDialog and a SexSelectorDialog,
 * each created on first use and then reused, with this activity as listener, so picked values land
 * in onTextPicked and onSexPicked. The signature and name rows start Signature and NickName for a
 * result, and the avatar gets an AvatarClickListener. onActivityResult sends each returned value
 * to its text view by request code. The progress dialog is dismissed by doError, which shows the
 * failure text as a toast.
 */
package com.telraria.paike.person.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.CircleImageView;
import com.telraria.widget.Header;

public class Info extends BaseActivity implements View.OnClickListener,ErrorListener,LeftActionListener, OnTextPickedListener, OnSexPickedListener{

	private static String tag = "Info";
	WeakRefHandler handler = new InfoHandler(this, this);
	CircleImageView avatar;
	ImageView submitImage;
	private TextView addressText,nameText,sexText,signatureText;

	private RelativeLayout addressLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout signatureLayout;
	private RelativeLayout nameLayout;
	boolean isEditing=false;
	String pendingValue="";
	private AddressDialog addressDialog;
	private SexSelectorDialog sexDialog;
	@Override
	public final void onTextPicked(String value) {
		this.addressText.setText(value);
	}

	@Override
	public final void onSexPicked(String sex) {
		String[] array = sex.split("别");
		// The picked text must contain 别 with text after it; for example "性别男" splits into ["性",
		// "男"] and shows 男, while text without 别 makes array[1] throw.
		this.sexText.setText(array[1]);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.text_address:
				// The dialog is created once and then kept, so later taps show the same instance
				// and its listener is set only once.
				if(this.addressDialog==null){
					addressDialog= AddressDialog.getInstance(this);
					addressDialog.setListener(this);
				}
				this.addressDialog.show();
			break;
			case R.id.Rela_sex:
				if(this.sexDialog==null){
					sexDialog= SexSelectorDialog.getInstance(this);
					sexDialog.setListener(this);
				}
				this.sexDialog.show();
			break;
			case R.id.Rela_signature:
				Intent signatureIntent=new Intent(this,Signature.class);
				signatureIntent.putExtra("signature", this.signatureText.getText().toString());
				// Request codes 1 and 2 here must match the cases in onActivityResult, which tell
				// the two results apart.
				startActivityForResult(signatureIntent, 1);
			break;
			case R.id.rela_name:
				Intent nameIntent=new Intent(this,NickName.class);
				nameIntent.putExtra("nameTv", nameText.getText().toString());
				startActivityForResult(nameIntent, 2);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; only a null Intent, as when the child screen finishes without
		// setting a result, leaves the views unchanged.
		if (data != null) {
			switch (requestCode) {
			case 1:
				signatureText.setText(data.getStringExtra("name"));
				break;
			case 2:
				// NickName returns the edited text under the key name1.
				nameText.setText(data.getStringExtra("name1"));
				break;
			case 100:
				// Code 100 carries an image Uri in data.getData(), which AvatarClickListener.load
				// turns into the bitmap shown.
				avatar.setImageBitmap(AvatarClickListener.load(this, data.getData()));
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void doError(String msg) {
		this.mProgressDialog.dismiss();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doLeftAction() {
		finish();
	}

	@Override
	public void initComponents(){
		DebugUtils.logError(tag, "initComponents");
		// The dialog is created here, so doError must not run before initComponents.
		this.mProgressDialog = X.Helper.createProgressDialog(this,"请稍候...");
		avatar = (CircleImageView) findViewById(R.id.avatarIMG);
		submitImage = (ImageView) findViewById(R.id.submitIMG);
		((Header)findViewById(R.id.frame_header)).setLeftActionListener(this);
		this.nameText = ((TextView) findViewById(R.id.nameTV));
		this.addressLayout=(RelativeLayout)findViewById(R.id.text_address);
		this.sexLayout=(RelativeLayout)findViewById(R.id.Rela_sex);
		this.signatureLayout=(RelativeLayout)findViewById(R.id.Rela_signature);
	    this.nameLayout=(RelativeLayout)findViewById(R.id.rela_name);
		this.addressLayout.setOnClickListener(this);
		this.sexLayout.setOnClickListener(this);
		this.signatureLayout.setOnClickListener(this);
		this.nameLayout.setOnClickListener(this);
		this.addressText = ((TextView) findViewById(R.id.address));
		this.sexText = ((TextView) findViewById(R.id.sex));
		this.signatureText = ((TextView) findViewById(R.id.signature));
	}

	@Override
	public void initListeners(){
		avatar.setOnClickListener(new AvatarClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugUtils.logError(tag, "onCreate");
		// The layout is set before super.onCreate, so it is already in place for any findViewById
		// calls made during the base class's creation.
		setContentView(R.layout.info);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
