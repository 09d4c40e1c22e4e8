/*
 * Screen that edits a signature. It reuses the nickname layout, retitles the header, pre-fills the
 * field, and returns the text to the caller on save. An empty entry is refused with a toast, and
 * the back action closes without a result.
 */
package com.telraria.paike.person.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.widget.Header;

/**
 * Edits the signature, as NickName edits the nickname: pre-filled from the "signature" extra, the
 * text goes back as "name".
 */
public class Signature extends Activity implements LeftActionListener, View.OnClickListener {
	private EditText name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the nickname layout, so the field and button ids are those of NickName.
		setContentView(R.layout.activity_nick_name);
		Header header = (Header) findViewById(R.id.frame_header);
		header.setHeaderTitle("个性签名");
		header.setLeftActionListener(this);
		Button save = (Button) findViewById(R.id.save_name);
		this.name = (EditText) findViewById(R.id.name);
		save.setOnClickListener(this);
		// A missing extra leaves the field empty.
		String signature = getIntent().getStringExtra("signature");
		if (signature != null) {
			this.name.setText(signature);
		}
	}

	@Override
	public void onClick(View v) {
		// Only an empty string is refused; spaces alone pass.
		if (this.name.getText().toString().equals("")) {
			Toast.makeText(this, "请填写签名！", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("name", this.name.getText().toString());
			// Code 1 equals RESULT_FIRST_USER, not RESULT_OK, so the caller must test for 1.
			setResult(1, intent);
			finish();
		}
	}

	@Override
	public void doLeftAction() {
		// Finishing with no result makes the caller see RESULT_CANCELED.
		finish();
	}
}
