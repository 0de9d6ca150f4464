/*
 * Builds a bottom sheet that shows the signed-in user's avatar, account, nickname, sex icon and an
 * invite QR code, and lets the user save or share that card. The constructor inflates the layout,
 * binds the views and fills them from the locally stored user. It then asks the server for an
 * invite code. When the code arrives, it is drawn as a QR bitmap with a snapshot of the avatar in
 * it. Save and share both render the card layout off-screen into a bitmap. Share either sends that
 * bitmap to WeChat or uploads it and opens ForwardActivity with an image message. dismiss()
 * unbinds the views, which turns the bound fields to null, so the async callbacks check them
 * before use.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.CodeInfo;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.model.MyCodeModel;
import com.chat.cutepet.ui.activity.chat.ForwardActivity;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.WxShareUtils;
import com.chat.cutepet.utils.ZxingCodeUtils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.AsyncPutImageUtil;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareCodeDialog extends FixHeightBottomSheetDialog {

	@BindView(R.id.header)
    ImageView header;
	@BindView(R.id.id)
	TextView id;
	@BindView(R.id.nickname)
	TextView nickname;
	@BindView(R.id.code)
	ImageView imgCode;
	@BindView(R.id.lay_code)
	LinearLayout layCode;

	@BindView(R.id.sex)
	ImageView sex;

	/**
	 * Latest QR bitmap; it is written on the main thread when the code arrives and set into
	 * imgCode.
	 */
	private Bitmap codeBitmap;

	/**
	 * Constructor context, used for resources, the progress dialog and starting ForwardActivity.
	 */
	private Context mContext;
	/**
	 * Set by bind and cleared in dismiss(), so unbind runs at most once; a second unbind would
	 * throw IllegalStateException.
	 */
	private Unbinder unbinder;
	/**
	 * Created lazily by showProgress and reused while it is still showing.
	 */
	private ProgressDialog progressDialog;

	public ShareCodeDialog(Context context) {
		super(context);

		mContext = context;
		// Inflated without a parent; setContentView then attaches it, which is what gives
		// view.getParent() a value below.
		View view = LayoutInflater.from(context).inflate(R.layout.pop_share_code, null);
		setContentView(view);

		// 让父布局背景透明
		try {
			((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
		} catch (Exception e) {
			// A null or non-ViewGroup parent is only logged; the sheet keeps its default
			// background.
			e.printStackTrace();
		}

		// Must run before initWidget, which writes to the bound fields.
		unbinder = ButterKnife.bind(this, view);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		initWidget();
	}

	private void initWidget() {
		// The result is dereferenced without a check, so a stored user is a precondition of
		// opening this sheet.
		UserEntity info = LocalConfig.getInstance().getUserInfo();
		ImageLoaderUtil.loadImageUser(mContext, info.headImg, header);
		id.setText("账号：" + info.account);
		nickname.setText(info.nickName);
		// Any value other than "M", null included, shows the woman icon.
		sex.setImageResource("M".equals(info.sex) ? R.mipmap.ic_man : R.mipmap.ic_woman);

		// Asynchronous; the sheet shows without a code until the answer arrives, or is dismissed
		// on failure.
		doInviteQrcode();
	}

	private void doInviteQrcode() {
		// The request runs on the io scheduler and results arrive on the main thread, so the
		// callbacks may touch views directly.
		HttpProxy.getInstance().getRetrofit().create(MyCodeModel.class)
				.doInviteQrcode()
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<HttpDataEntity<String>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Uses the application context so the toast still shows after this sheet
						// is dismissed.
						Toast.makeText(MApplication.context, "二维码生成失败", Toast.LENGTH_SHORT).show();
						dismiss();
					}

					@Override
					public void onNext(HttpDataEntity<String> entity) {
						// Only status 0 counts as success; a null entity or any other status shows
						// the server message, or a fixed text when entity is null, and closes the
						// sheet.
						if (entity != null && entity.status == 0) {
							CodeInfo info = new CodeInfo();
							// The QR payload is the Gson JSON of this CodeInfo, with type 1 and
							// the server's string as code.
							info.type = 1;
							info.code = entity.data;

							// Drawn once the sheet is laid out: an answer that comes before the first
							// layout would find the avatar without a drawing cache.
							if (header == null) {
								// header is null once dismiss() has unbound the views.
								return;
							}
							header.post(() -> {
								// Checked again because dismiss() may run between the post and its
								// execution.
								if (header == null || imgCode == null) {
									return;
								}
								header.setDrawingCacheEnabled(true);
								// Copied, because disabling the drawing cache on the next line
								// discards the cached bitmap.
								Bitmap headBack = Bitmap.createBitmap(header.getDrawingCache());
								header.setDrawingCacheEnabled(false);

								// Encodes the JSON into a 600×600 px bitmap that embeds the avatar
								// snapshot.
								codeBitmap = ZxingCodeUtils.createQRCodeBitmap(new Gson().toJson(info), 600, 600, headBack);
								imgCode.setImageBitmap(codeBitmap);
							});
						} else {
							Toast.makeText(MApplication.context, entity != null ? entity.message : "二维码生成失败", Toast.LENGTH_SHORT).show();
							dismiss();
						}
					}
				});
	}

	/**
	 * Measures lay at exactly the screen size, lays it out at the origin and draws it into an
	 * ARGB_8888 bitmap of that size. For example, a 1080×2340 screen gives a 1080×2340 bitmap,
	 * which then passes through WxShareUtils.changeColor.
	 */
	private Bitmap generatBitmap(LinearLayout lay) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int widthSpec = View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY);
		lay.measure(widthSpec, heightSpec);
		lay.layout(0, 0, lay.getMeasuredWidth(), lay.getMeasuredHeight());
		Bitmap b = Bitmap.createBitmap(lay.getMeasuredWidth(), lay.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		lay.draw(c);

		return WxShareUtils.changeColor(b);
	}

	/**
	 * Wired through ButterKnife's debouncing listeners; back closes, save writes the card image to
	 * a file, and share opens the share menu.
	 */
	@OnClick({R.id.back, R.id.save, R.id.share})
	public void onViewClicked(View view) {
	    switch (view.getId()) {
			case R.id.back:
				dismiss();
				break;

			case R.id.save:
				showProgress("");
				// subscribeOn the main thread means rendering and the file write run on the UI
				// thread. An exception thrown inside is routed to onError, which shows a toast and
				// keeps the sheet open.
				Observable.<String>create(subscriber -> {
					subscriber.onStart();
					// The saved path is emitted, but onNext ignores it.
					subscriber.onNext(ZxingCodeUtils.saveBitmapToFile(generatBitmap(layCode), mContext));
					subscriber.onCompleted();
				}).subscribeOn(AndroidSchedulers.mainThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<String>() {
							@Override
							public void onCompleted() {
								// On success, both the progress dialog and the sheet close.
								dismissProgress();
								dismiss();
							}

							@Override
							public void onError(Throwable e) {
								Toast.makeText(MApplication.context, "图片保存失败", Toast.LENGTH_SHORT).show();
								dismissProgress();
							}

							@Override
							public void onNext(String s) {

							}
						});
				break;

			case R.id.share:
				// The popup is anchored to the tapped button inside the top activity's window.
				SharePopWindow window = new SharePopWindow(MApplication.getTopActivity());
		        window.setOnMenuClickListener(new SharePopWindow.OnMenuClickListener() {
					@Override
					public void weChatClick() {
						Bitmap bitmap = generatBitmap(layCode);
						// A null render skips the share; the sheet is dismissed in either case.
						if (null != bitmap) {
							WxShareUtils.imageShare(bitmap, 0);
						}
						dismiss();
					}

					@Override
					public void mineClick() {
						showProgress("正在生成二维码图片");
						// Rendered once and captured, so the upload callback reports the same
						// dimensions as the uploaded file.
						final Bitmap bitmap = generatBitmap(layCode);
						String path = ZxingCodeUtils.saveBitmap(bitmap);
						// The bitmap is first written to a file by saveBitmap; the upload then
						// runs from that path.
						AsyncPutImageUtil.getInstance().asyncPutImage(Utils.getFileName(1, path), path, new AsyncPutImageUtil.UploadCallback() {
							@Override
							public void uploadSuccess(String key, String imageUrl, String imageExtra) {
								MessageInfo info = new MessageInfo();
								info.messageType = MessageInfo.MessageType.IMAGE;
								info.image = new MessageInfo.ImageBean();
								info.image.imageUrl = imageUrl;
								// Width and height come from the rendered bitmap, which is the
								// screen size.
								info.image.width = bitmap.getWidth();
								info.image.height = bitmap.getHeight();
								// Serialized before isQr is set on the next line, so content
								// reflects the bean at this point while info.image carries isQr =
								// true.
								info.content = new Gson().toJson(info.image);
								info.image.isQr = true;

								Intent intent = new Intent(mContext, ForwardActivity.class);
								// ForwardActivity receives the message under the extras "type" (0)
								// and "messageinfo".
								intent.putExtra("type", 0);
								intent.putExtra("messageinfo", info);
								mContext.startActivity(intent);
								dismiss();
								dismissProgress();
							}

							@Override
							public void uploadFail(String localPath, int errCode) {
								Toast.makeText(MApplication.context, "二维码图片生成失败", Toast.LENGTH_SHORT).show();
								// On failure the sheet stays open, so the user can try again.
								dismissProgress();
							}

							@Override
							public void progressCallback(int progress) {
							}
						});
					}
				});
		        window.show(view, MApplication.getTopActivity().getWindow());
				break;
		}
	}

	/**
	 * Reuses the dialog if it is still showing; otherwise a fresh one replaces the field, even if
	 * an older one exists.
	 */
	private void showProgress(String tip) {
		if (progressDialog != null && progressDialog.isShowing()){
			progressDialog.show(tip);
		} else {
			progressDialog = new ProgressDialog(mContext);
			progressDialog.show(tip);
		}
	}

	/**
	 * Does nothing if no progress dialog was ever created.
	 */
	private void dismissProgress() {
		if (progressDialog != null){
			progressDialog.dismiss();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}


}
