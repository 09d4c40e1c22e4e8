/*
 * Fragment for inviting friends. On activity creation it looks up its views, loads a QR image of
 * the share link, asks the server for the invited-user list, and sets up the QQ, Weibo and WeChat
 * share objects. doMessage fills invitedUsers and writes the count into countText, which
 * InvitedFriendsClickListener later reads. The share button opens the popup built by
 * ShareDialogClickListener. The popup's options use createWebpageObject, bitmapToBytes, weiboApi,
 * wxApi, tencent and qqListener from this class, and Weibo results return through onResponse.
 */
package com.telraria.paike.weipai.invate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cafe.vpaik.R;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.telraria.paike.BaseFragment;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Request;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Invate extends BaseFragment implements IWeiboHandler.Response, MessageListener, ErrorListener {

    Button shareButton;
    private ImageView qrImage;
    TextView countText;
    private LinearLayout userLineLayout;
    /**
     * Filled by doMessage, which clears it first, so it holds only the users from the latest
     * reply.
     */
    private List invitedUsers = new ArrayList();
    /**
     * Replaced by ShareDialogClickListener on each share-button click and dismissed by
     * ShareOptionClickListener.
     */
    PopupWindow sharePopup;
    IWXAPI wxApi;
    /**
     * Static, so every Invate shares one instance; onActivityCreated creates it only while it is
     * still null.
     */
    static Tencent tencent;
    /**
     * Receives the result of the shareToQQ call started from the popup's QQ option.
     */
    IUiListener qqListener = new QqShareListener(this);
    IWeiboShareAPI weiboApi;
    WeakRefHandler handler = new InviteHandler(this, this);
    private String shareTag = "";

    /**
     * Builds the Weibo share payload from a fresh GUID, a fixed title and description, the share
     * icon as PNG bytes, and the share link.
     */
    final WebpageObject createWebpageObject() {
        DebugUtils.logError(TAG, "WB getWebpageObj ");
        WebpageObject webpage = new WebpageObject();
        webpage.identify = Utility.generateGUID();
        webpage.title = "生活费不够了不要紧，教你一招！";
        webpage.description = "生活费不够了不要紧，教你一招！";
        webpage.thumbData = bitmapToBytes(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
        // When a uid is stored, UserPrefs.getShare() is put in front of the base link; otherwise
        // the base link is used alone. The QR image and the WeChat and QQ shares repeat this rule.
        if (UserPrefs.getUid().length() > 0) {
            webpage.actionUrl = UserPrefs.getShare() + "http://203.0.113.10:81/share";
        } else {
            webpage.actionUrl = "http://203.0.113.10:81/share";
        }
        return webpage;
    }


    /**
     * Encodes the bitmap as PNG at quality 100 and returns the bytes. The bitmap is recycled
     * afterwards, so callers pass one they no longer need; every caller here passes a freshly
     * decoded resource.
     */
    static byte[] bitmapToBytes(Bitmap paramBitmap) {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
        // Recycling happens only after compress has written the pixels into the stream.
        paramBitmap.recycle();
        byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
        // The bytes have already been copied out, so they are returned whether or not close
        // throws.
        try {
            localByteArrayOutputStream.close();
            return arrayOfByte;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return arrayOfByte;
    }


    @Override
    public void doError(String error) {
        Toast.makeText(this.getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doMessage(String message) {

        // Parses the invited-user reply. Each user becomes a Request, and the label shows the
        // total followed by 人; three users give "3人". A reply that is not a success shows its msg
        // field. Any exception is only printed and leaves the label unchanged.
        try {

            final JSONObject json = new JSONObject(message);

            if (AppUtils.isSuccess(json)) {

                // data holds a JSON string rather than an object, so it is parsed a second time
                // before users is read.
                JSONArray users = new JSONObject(json.getString("data")).getJSONArray("users");
                invitedUsers.clear();
                for (int i = 0; i < users.length(); i++) {
                    JSONObject object = users.getJSONObject(i);
                    Request request = new Request();
                    // getString throws on any missing key; that stops the loop with invitedUsers
                    // partly filled and the count not written.
                    request.setRequestUser(object.getString("add_time"));
                    request.setRequestType(object.getString("mobile"));
                    request.setRequestReason(object.getString("status"));
                    request.setRequestNote(object.getString("status_text"));
                    request.setRequestStatus(object.getString("time"));
                    request.setRequestId(object.getString("uid"));
                    request.setRequestTime(object.getString("up_time"));
                    invitedUsers.add(request);
                }
                countText.setText(invitedUsers.size() + "人");
            } else {
                DebugUtils.showToast(this.getActivity(), json.optString("msg"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // getActivity().findViewById searches the whole window, which by this callback includes
        // the layout inflated in onCreateView.
        countText = (TextView) getActivity().findViewById(R.id.nextnumTV);
        shareButton = (Button) getActivity().findViewById(R.id.shareIMG);
        qrImage = (ImageView) getActivity().findViewById(R.id.imageView1);
        userLineLayout = (LinearLayout) getActivity().findViewById(R.id.userlineLY);
        // The QR image encodes the same link that createWebpageObject builds, appended unencoded
        // as the text parameter of the image request.
        if (UserPrefs.getUid().length() > 0) {
            ImageLoader.getInstance().displayImage("http://qr.liantu.com/api.php?text=" + UserPrefs.getShare() + "http://203.0.113.10:81/share", qrImage);
        } else {
            ImageLoader.getInstance().displayImage("http://qr.liantu.com/api.php?text=" + "http://203.0.113.10:81/share", qrImage);
        }

        // The request is sent when a uid is stored or when DebugUtils.loginRequired is false.
        // Failures while building it are ignored.
        if (UserPrefs.getUid().length() != 0 || !DebugUtils.loginRequired) {
            try {
                JSONObject o = new JSONObject();
                o.put("uid", UserPrefs.getUid());
                o.put("ukey", UserPrefs.getUkey());
                MainApp.getInstance().sendRequest(59921, o.toString(), callback.getFilter());
            } catch (Exception e) {
            }
        }

        // Because tencent is static, a later Invate reuses the instance made by the first one.
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        }
        weiboApi = WeiboShareSDK.createWeiboAPI(this.getActivity(), "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        if (savedInstanceState != null) {
            // 接收微客户端博请求的数据。
            //      当微博客户端唤起当前应用并进行分享时，该方法被调用
            weiboApi.handleWeiboResponse(this.getActivity().getIntent(), this);//当前应用唤起微博分享后，返回当前应用


        }
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi = WXAPIFactory.createWXAPI(this.getActivity(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The share button opens the share popup. The user line opens the invited-friends list
        // only when the count text does not start with 0.
        shareButton.setOnClickListener(new ShareDialogClickListener(this));

        userLineLayout.setOnClickListener(new InvitedFriendsClickListener(this));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout holds the views that onActivityCreated looks up.
        return inflater.inflate(R.layout.invate, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Success, cancel and failure each show a toast. Any other code is ignored.
     */
    @Override
    public void onResponse(BaseResponse paramBaseResponse) {
        //来自微博客户端的回应
        switch (paramBaseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                DebugUtils.logError(TAG, "WBConstants.ErrorCode.ERR_OK");
                Toast.makeText(getActivity(), "微博分享成功", 100).show();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                DebugUtils.logError(TAG, "WBConstants.ErrorCode.ERR_CANCEL");
                Toast.makeText(getActivity(), "取消微博分享", 100).show();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                DebugUtils.logError(TAG, "WBConstants.ErrorCode.ERR_FAIL");
                Toast.makeText(getActivity(), "微博分享不成功", 100).show();
                break;
        }

    }

}
