/*
 * Binds each chat message row to one of fourteen layouts chosen by message type, showing it on the
 * sent or received side. The constructor maps each type to its layout. For every row, convert
 * first decides whether the current user sent the message, then parses the JSON payload in content
 * into the matching bean on the MessageInfo. The shared header, nickname, time and read-status
 * parts are filled by basic, and taps go to the single onItemClickListener. Two display flags,
 * changed through the setters, affect red packet amounts and number packet room labels. After
 * binding, an unread received message with type 0 reports a read receipt and is saved as read.
 */
package com.chat.cutepet.ui.adapter;

import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.ui.activity.center.FontSizeActivity;
import com.chat.cutepet.ui.widget.GifTextView;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.TimeUtils;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Row binder keyed on MessageInfo item types; each case in convert looks up views by send_ or
 * accept_ id depending on which side is shown.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder> {

    /**
     * The only click receiver; every callback checks it for null, so the adapter works with no
     * listener and simply ignores taps.
     */
    private ChatAdapter.onItemClickListener onItemClickListener;
    /**
     * When true, red packets on type 1 messages show their amount; packets on other message types
     * ignore this flag.
     */
    private boolean isShowRedMoney = false;
    /**
     * When true, number packets on type 1 messages may show their room label; it is only ever
     * combined with the other checks in the NUMBERPACKET case.
     */
    private boolean isShowNumberPackRoom = false;
    /**
     * Passed to GifTextView.setSpanText when text messages are bound.
     */
    public Handler handler;

    /**
     * The data list goes to the base adapter, which reads each MessageInfo's item type to choose
     * the layout registered below.
     */
    public ChatAdapter(List data, Handler handler) {
        super(data);
        this.handler = handler;
        // Each type registered here needs its layout to hold the view ids its case in convert
        // looks up.
        addItemType(MessageInfo.MessageType.TEXT, R.layout.item_chat_text);
        addItemType(MessageInfo.MessageType.IMAGE, R.layout.item_chat_image);
        addItemType(MessageInfo.MessageType.VOICE, R.layout.item_chat_voice);
        addItemType(MessageInfo.MessageType.VIDEO, R.layout.item_chat_video);
        addItemType(MessageInfo.MessageType.REMIND, R.layout.item_chat_remind);
        addItemType(MessageInfo.MessageType.REDPACKET, R.layout.item_chat_red);
        addItemType(MessageInfo.MessageType.NUMBERPACKET, R.layout.item_chat_number_pack);
        addItemType(MessageInfo.MessageType.TRANSFER, R.layout.item_chat_transfer);
        addItemType(MessageInfo.MessageType.CARD, R.layout.item_chat_card);
        addItemType(MessageInfo.MessageType.GOODS, R.layout.item_chat_goods);
        addItemType(MessageInfo.MessageType.GROUP, R.layout.item_chat_group);
        addItemType(MessageInfo.MessageType.NOTICE, R.layout.item_chat_notice);
        addItemType(MessageInfo.MessageType.H5, R.layout.item_chat_h5);
        addItemType(MessageInfo.MessageType.HELP, R.layout.item_chat_help);
    }

    /**
     * Runs for every row that is bound or rebound. Because views are recycled, every listener and
     * visibility is set again here so nothing is kept from the message the view showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, MessageInfo data) {
        // With no logged-in user the sender check below cannot be made, so the row is left
        // unbound.
        if (LocalConfig.getInstance().getUserInfo() == null) {
            return;
        }
        // Red packets, transfers and number packets carry the sender id in their payload
        boolean isSend = false;
        // For these three types the payload is parsed here only to read sendId; each case below
        // parses it again before using its other fields.
        if (holder.getItemViewType() == MessageInfo.MessageType.REDPACKET) {
            data.redPacket = new Gson().fromJson(data.content, MessageInfo.RedPacketBean.class);
            if (data.redPacket.sendId != Long.valueOf(LocalConfig.getInstance().getUserInfo().id)) {
                isSend = false;
            } else {
                isSend = true;
            }
        } else if (holder.getItemViewType() == MessageInfo.MessageType.TRANSFER) {
            data.transfer = new Gson().fromJson(data.content, MessageInfo.TransferBean.class);
            if (data.transfer.sendId != Long.valueOf(LocalConfig.getInstance().getUserInfo().id)) {
                isSend = false;
            } else {
                isSend = true;
            }
        } else if (holder.getItemViewType() == MessageInfo.MessageType.NUMBERPACKET) {
            data.numberPacket = new Gson().fromJson(data.content, MessageInfo.NumberPacketBean.class);
            if (data.numberPacket.sendId != Long.valueOf(LocalConfig.getInstance().getUserInfo().id)) {
                isSend = false;
            } else {
                isSend = true;
            }
        } else {
            if (data.fromId != Long.valueOf(LocalConfig.getInstance().getUserInfo().id)) {
                isSend = false;
            } else {
                isSend = true;
            }
        }
        // Copied into an effectively final local so the click lambdas below can capture it.
        boolean finalIsSend = isSend;
        // Calls onItemClick on every press in the row and returns false, so the press is not
        // consumed and child click and long-click listeners still fire.
        holder.itemView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && onItemClickListener != null) {
                onItemClickListener.onItemClick();
            }
            return false;
        });
        // GROUP, NOTICE and HELP skip basic because their layouts have no send/accept pair; every
        // other case calls basic first to set side, header, name and time.
        switch (holder.getItemViewType()) {
            case MessageInfo.MessageType.TEXT:
                basic(holder, data, finalIsSend);
                // If content parses to null, the method returns here, after basic, and the read
                // receipt at the end is not sent for that row.
                data.text = new Gson().fromJson(data.content, MessageInfo.TextBean.class);
                if (data.text == null) return;
                GifTextView textView = holder.getView(finalIsSend ? R.id.send_text : R.id.accept_text);
                // The saved fontSize setting is an index into contentText, with 1 used when none
                // is saved.
                textView.setTextSize(FontSizeActivity.contentText[LocalConfig.get().getInt("fontSize", 1)]);
                if (!TextUtils.isEmpty(data.text.content)) {
                    textView.setSpanText(handler, data.text.content, false);
                }
                // The failure marker appears only on sent messages whose sendState is SEND_ERROR.
                // Tapping it passes the position read at click time, so it stays right after rows
                // move.
                if (finalIsSend) {
                    holder.setGone(R.id.send_fail, data.sendState == MessageInfo.SendType.SEND_ERROR);
                    holder.getView(R.id.send_fail).setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSendAgainClick(data, holder.getAdapterPosition());
                        }
                    });
                }
                // Returns true so a long press does not also count as a click.
                holder.getView(finalIsSend ? R.id.send_text : R.id.accept_text).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.IMAGE:
                basic(holder, data, finalIsSend);
                // Image size is derived from the payload's width and height: landscape or square
                // images get a 230dp box, portrait ones an 80dp box, and the height follows the
                // aspect ratio.
                data.image = new Gson().fromJson(data.content, MessageInfo.ImageBean.class);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.getView(finalIsSend ? R.id.send_image : R.id.accept_image).getLayoutParams();
                if (data.image.width >= data.image.height) {
                    layoutParams.width = (int) Utils.dp2px(holder.itemView.getContext(), 230);
                } else {
                    layoutParams.width = (int) Utils.dp2px(holder.itemView.getContext(), 80);
                }
                // Example: a 1000x500 image gets 230dp width and 230/1000*500 = 115dp height; a
                // 400x1200 image gets 80dp width and 240dp height, which the clamp below cuts to
                // 130dp.
                layoutParams.height = (int) ((float) layoutParams.width / (float) data.image.width * (float) data.image.height);

                // The height is kept between 20dp and 130dp, so very wide or very tall images
                // neither collapse nor take over the screen.
                if (layoutParams.height < (int) Utils.dp2px(holder.itemView.getContext(), 20)) {
                    layoutParams.height = (int) Utils.dp2px(holder.itemView.getContext(), 20);
                } else if (layoutParams.height > (int) Utils.dp2px(holder.itemView.getContext(), 130)) {
                    layoutParams.height = (int) Utils.dp2px(holder.itemView.getContext(), 130);
                }
                // Paths that are not local files are treated as remote URLs and asked to resize to
                // the box just computed, in pixels, as PNG.
                if (!Utils.fileIsExists(data.image.imageUrl)) {
                    // Any earlier x-oss-process query is cut off before the new one is added.
                    // Also, data.image is parsed again from content on every bind, so the suffix
                    // never stacks.
                    data.image.imageUrl = data.image.imageUrl.split("\\?x-oss-process=image")[0];
                    data.image.imageUrl += "?x-oss-process=image/resize,m_lfit,h_" + layoutParams.height + ",w_" + layoutParams.width
                            + "/format,png";
                }
                // The layout params are applied before loading so the image loads into the final
                // box size.
                holder.getView(finalIsSend ? R.id.send_image : R.id.accept_image).setLayoutParams(layoutParams);
                ImageLoaderUtil.loadImage(holder.itemView.getContext(), data.image.imageUrl, (ImageView) holder.getView(finalIsSend ? R.id.send_image : R.id.accept_image));
                holder.getView(finalIsSend ? R.id.send_image : R.id.accept_image).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onImageClick(holder.getView(finalIsSend ? R.id.send_image : R.id.accept_image), data);
                    }
                });
                if (finalIsSend) {
                    holder.setGone(R.id.send_fail, data.sendState == MessageInfo.SendType.SEND_ERROR);
                    holder.getView(R.id.send_fail).setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSendAgainClick(data, holder.getAdapterPosition());
                        }
                    });
                }
                holder.getView(finalIsSend ? R.id.send_image : R.id.accept_image).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.TRANSFER:
                basic(holder, data, finalIsSend);
                data.transfer = new Gson().fromJson(data.content, MessageInfo.TransferBean.class);
                // Status 0 uses the bright color and plain background; any other status uses the
                // dark color and the received background.
                holder.setTextColor(finalIsSend ? R.id.send_tv_transfer : R.id.accept_tv_transfer, holder.itemView.getResources().getColor(data.transfer.status == 0 ? R.color.yellow : R.color.yellow_dark));
                holder.setBackgroundRes(finalIsSend ? R.id.send_lay_transfer : R.id.accept_lay_transfer, data.transfer.status == 0 ? R.drawable.bg_circle_transfer : R.drawable.bg_circle_transfer_get);
                DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
                // The amount arrives as a string and is shown with two decimals, e.g. "12.5"
                // becomes ¥12.50; a non-numeric amount makes parseDouble throw
                // NumberFormatException.
                holder.setText(finalIsSend ? R.id.send_transfer_title : R.id.accept_transfer_title, "¥" + mDecimalFormat.format(Double.parseDouble(data.transfer.amount)));
                // Statuses 0 to 3 set the icon and label: 0 pending, wording differs by side; 1
                // received; 2 returned; 3 expired. Other values change neither.
                switch (data.transfer.status) {
                    case 0:
                        holder.setBackgroundRes(finalIsSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer);
                        holder.setText(finalIsSend ? R.id.send_transfer_status : R.id.accept_transfer_status, finalIsSend ? "转账给好友" : "转账给你");
                        break;
                    case 1:
                        holder.setBackgroundRes(finalIsSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer_get);
                        holder.setText(finalIsSend ? R.id.send_transfer_status : R.id.accept_transfer_status, "已收钱");
                        break;
                    case 2:
                        holder.setBackgroundRes(finalIsSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer_return);
                        holder.setText(finalIsSend ? R.id.send_transfer_status : R.id.accept_transfer_status, "已退回");
                        break;
                    case 3:
                        holder.setBackgroundRes(finalIsSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_transfer_return);
                        holder.setText(finalIsSend ? R.id.send_transfer_status : R.id.accept_transfer_status, "已过期");
                        break;
                }

                holder.getView(finalIsSend ? R.id.lay_send_transfer : R.id.lay_accept_transfer).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onTransferClick(data);
                    }
                });
                holder.getView(finalIsSend ? R.id.lay_send_transfer : R.id.lay_accept_transfer).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                // Time comes from the transfer payload's payTime, not the message time that basic
                // shows.
                holder.setText(finalIsSend ? R.id.send_pay_time : R.id.accept_pay_time, TimeUtils.format(data.transfer.payTime, true));
                break;
            case MessageInfo.MessageType.CARD:
                basic(holder, data, finalIsSend);
                data.card = new Gson().fromJson(data.content, MessageInfo.CardBean.class);
                // Contact cards load the card's own header and nickname, not the sender's.
                ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), data.card.header, (ImageView) holder.getView(finalIsSend ? R.id.send_user_header : R.id.accept_user_header));
                holder.setText(finalIsSend ? R.id.send_user_name : R.id.accept_user_name, data.card.nickname);
                holder.getView(finalIsSend ? R.id.lay_send_user : R.id.lay_accept_user).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCardClick(data);
                    }
                });
                holder.getView(finalIsSend ? R.id.lay_send_user : R.id.lay_accept_user).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.GOODS:
                basic(holder, data, finalIsSend);
                data.goods = new Gson().fromJson(data.content, MessageInfo.GoodsBean.class);
                // The goods image is loaded through loadLocalImage, unlike the user and group
                // headers.
                ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), data.goods.imageUrl, (ImageView) holder.getView(finalIsSend ? R.id.send_good_header : R.id.accept_good_header));
                holder.setText(finalIsSend ? R.id.send_name : R.id.accept_name, data.goods.title);
                holder.setText(finalIsSend ? R.id.send_price : R.id.accept_price, "¥" + data.goods.price);
                holder.getView(finalIsSend ? R.id.lay_send_goods : R.id.lay_accept_goods).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoodsClick(data);
                    }
                });
                holder.getView(finalIsSend ? R.id.lay_send_goods : R.id.lay_accept_goods).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.REDPACKET:
                basic(holder, data, finalIsSend);
                data.redPacket = new Gson().fromJson(data.content, MessageInfo.RedPacketBean.class);
                // Any nonzero redStatus uses the opened background and icon; 0 uses the unopened
                // ones.
                holder.setBackgroundRes(finalIsSend ? R.id.send_lay_red : R.id.accept_lay_red, data.redPacket.redStatus != 0 ? R.drawable.bg_circle_red_get : R.drawable.bg_circle_red);
                holder.setImageResource(finalIsSend ? R.id.send_img_status : R.id.accept_img_status, data.redPacket.redStatus != 0 ? R.mipmap.ic_red_packet_get : R.mipmap.ic_red_packet);
                holder.setText(finalIsSend ? R.id.send_red_title : R.id.accept_red_title, data.redPacket.content);
                // The status text is used only when statusDesc exists and redStatus is a valid
                // index into it; otherwise the label is left empty, so a missing or out-of-range
                // status cannot throw.
                boolean hasRedStatusDesc = data.redPacket.statusDesc != null
                        && data.redPacket.redStatus >= 0
                        && data.redPacket.redStatus < data.redPacket.statusDesc.length;
                holder.setText(finalIsSend ? R.id.send_red_status : R.id.accept_red_status, hasRedStatusDesc ? data.redPacket.statusDesc[data.redPacket.redStatus] : "");
                // Money is formatted with two decimals and the result string decides visibility,
                // so an amount that rounds to "0.00" is hidden.
                String text = new DecimalFormat("0.00").format(data.redPacket.money);
                // On type 1 messages the amount also needs isShowRedMoney, which setShowRedMoney
                // changes for all rows at once; other message types show any nonzero amount.
                if (data.type == 1) {
                    holder.setGone(finalIsSend ? R.id.send_money : R.id.accept_money, isShowRedMoney && !TextUtils.equals(text, "0.00"));
                } else {
                    holder.setGone(finalIsSend ? R.id.send_money : R.id.accept_money, !TextUtils.equals(text, "0.00"));
                }

                // The text is set even when the view is hidden, so showing it later needs no
                // rebind of the value.
                holder.setText(finalIsSend ? R.id.send_money : R.id.accept_money, text + "豆");
                holder.getView(finalIsSend ? R.id.lay_send_red : R.id.lay_accept_red).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRedPacketClick(data);
                    }
                });
                holder.getView(finalIsSend ? R.id.lay_send_red : R.id.lay_accept_red).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                holder.setText(finalIsSend ? R.id.send_pay_time : R.id.accept_pay_time, TimeUtils.format(data.redPacket.payTime, true));
                break;

            case MessageInfo.MessageType.NUMBERPACKET:
                basic(holder, data, finalIsSend);
                // A JsonSyntaxException is wrapped in a RuntimeException. Content that parses to
                // null makes the next line return instead.
                try {
                    data.numberPacket = new Gson().fromJson(data.content, MessageInfo.NumberPacketBean.class);
                } catch (JsonSyntaxException e) {
                    throw new RuntimeException(e);
                }
                // A null payload returns after basic, so the read receipt at the end is skipped
                // for this row.
                if (data.numberPacket == null) return;
                holder.setTextColor(finalIsSend ? R.id.send_tv_number_pack : R.id.accept_tv_number_pack, holder.itemView.getResources().getColor(data.numberPacket.numberPackStatus != 0 ? R.color.text_blue_mall_unselect : R.color.text_blue_mall_select));
                holder.setBackgroundRes(finalIsSend ? R.id.send_lay_number : R.id.accept_lay_number, data.numberPacket.numberPackStatus != 0 ? R.drawable.bg_circle_blue_get : R.drawable.bg_circle_blue);
                holder.setImageResource(finalIsSend ? R.id.send_img_number_pack_status : R.id.accept_img_number_pack_status, data.numberPacket.numberPackStatus != 0 ? R.mipmap.ic_number_pack_get : R.mipmap.ic_number_pack);
                holder.setText(finalIsSend ? R.id.send_number_pack_title : R.id.accept_number_pack_title, data.numberPacket.orderName);
                // Same bounds check as red packets: the label is set only when numberPackStatus is
                // a valid index into statusDesc, otherwise it is left empty.
                boolean hasNumberStatusDesc = data.numberPacket.statusDesc != null
                        && data.numberPacket.numberPackStatus >= 0
                        && data.numberPacket.numberPackStatus < data.numberPacket.statusDesc.length;
                holder.setText(finalIsSend ? R.id.send_number_pack_status : R.id.accept_number_pack_status, hasNumberStatusDesc ? data.numberPacket.statusDesc[data.numberPacket.numberPackStatus] : "");
                String roomNo = data.numberPacket.roomNo;
                // The room label appears only when all three hold: isShowNumberPackRoom is on,
                // roomNo is not "0", and the message type is 1.
                holder.setGone(finalIsSend ? R.id.send_number_pack_room : R.id.accept_number_pack_room, isShowNumberPackRoom && !TextUtils.equals(roomNo, "0") && data.type == 1);
                holder.setText(finalIsSend ? R.id.send_number_pack_room : R.id.accept_number_pack_room, roomNo + "房");
                holder.setText(finalIsSend ? R.id.send_number_pack_time : R.id.accept_number_pack_time, data.numberPacket.createTime);
                holder.getView(finalIsSend ? R.id.lay_send_number : R.id.lay_accept_number).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        // The side flag is passed so the listener can treat the sender's own
                        // packet differently from a received one.
                        onItemClickListener.onNumberPacketClick(data, finalIsSend);
                    }
                });
                if (finalIsSend) {
                    holder.setGone(R.id.send_fail, data.sendState == MessageInfo.SendType.SEND_ERROR);
                    holder.getView(R.id.send_fail).setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSendAgainClick(data, holder.getAdapterPosition());
                        }
                    });
                }
                holder.getView(finalIsSend ? R.id.lay_send_number : R.id.lay_accept_number).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.VOICE:
                basic(holder, data, finalIsSend);
                data.voice = new Gson().fromJson(data.content, MessageInfo.VoiceBean.class);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.getView(finalIsSend ? R.id.lay_send_voice : R.id.lay_accept_voice).getLayoutParams();
                // voiceTime is compared with 60 * 1000, so clips over 60000 get the wider 160dp
                // bubble; anything up to that gets 100dp.
                if (data.voice.voiceTime > 60 * 1000) {
                    layoutParams1.width = (int) Utils.dp2px(holder.itemView.getContext(), 160);
                } else {
                    layoutParams1.width = (int) Utils.dp2px(holder.itemView.getContext(), 100);
                }
                holder.getView(finalIsSend ? R.id.lay_send_voice : R.id.lay_accept_voice).setLayoutParams(layoutParams1);
                // Utils.formatTime turns the voiceTime value into the shown duration text.
                holder.setText(finalIsSend ? R.id.send_voice_time : R.id.accept_voice_time, Utils.formatTime(Long.valueOf(data.voice.voiceTime)));
                holder.getView(finalIsSend ? R.id.lay_send_voice : R.id.lay_accept_voice).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        // Only received voice rows pass their unread dot, so the listener can hide
                        // it; sent rows pass null.
                        onItemClickListener.onVoiceClick((ImageView) holder.getView(finalIsSend ? R.id.send_voice_play : R.id.accept_voice_play), data, holder.getAdapterPosition(), finalIsSend ? null : (ImageView) holder.getView(R.id.accept_unread));
                    }
                });
                holder.setImageResource(finalIsSend ? R.id.send_voice_play : R.id.accept_voice_play, finalIsSend ? R.mipmap.icon_voice_right1 : R.mipmap.icon_voice_left1);
                if (finalIsSend) {
                    holder.setGone(R.id.send_fail, data.sendState == MessageInfo.SendType.SEND_ERROR);
                    holder.getView(R.id.send_fail).setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSendAgainClick(data, holder.getAdapterPosition());
                        }
                    });
                } else {
                    // The unread dot on received clips shows until data.voice.read is true.
                    holder.setGone(R.id.accept_unread, !data.voice.read);
                }
                holder.getView(finalIsSend ? R.id.lay_send_voice : R.id.lay_accept_voice).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.VIDEO:
                basic(holder, data, finalIsSend);
                data.video = new Gson().fromJson(data.content, MessageInfo.VideoBean.class);
                // The video duration is formatted the same way as voice time.
                holder.setText(finalIsSend ? R.id.send_video_time : R.id.accept_video_time, Utils.formatTime(data.video.videoTime));
                holder.getView(finalIsSend ? R.id.lay_send_video : R.id.lay_accept_video).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onVideoClick(data);
                    }
                });
                if (finalIsSend) {
                    holder.setGone(R.id.send_fail, data.sendState == MessageInfo.SendType.SEND_ERROR);
                    holder.getView(R.id.send_fail).setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSendAgainClick(data, holder.getAdapterPosition());
                        }
                    });
                }
                holder.getView(finalIsSend ? R.id.lay_send_video : R.id.lay_accept_video).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.GROUP:
                // Group invites always use the received layout: the sender header and the group
                // image are loaded directly, and the group info row is hidden.
                data.group = new Gson().fromJson(data.content, MessageInfo.GroupBean.class);
                ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), data.header, (ImageView) holder.getView(R.id.accept_header));
                ImageLoaderUtil.loadImageGroup(holder.itemView.getContext(), data.groupHeader, (ImageView) holder.getView(R.id.accept_img));
                holder.setGone(R.id.lay_group_info, false);
                // The invite text is built from the inviter's userName and the groupName in the
                // payload.
                holder.setText(R.id.accept_content, "\"" + data.group.userName + "\"邀请你加入\"" + data.group.groupName + "\"，进入查看详情");
                holder.getView(R.id.lay_accept_group).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onGroupClick(data);
                    }
                });
                holder.getView(R.id.lay_accept_group).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.NOTICE:
                data.notice = new Gson().fromJson(data.content, MessageInfo.NoticeBean.class);
                // The red marker shows only for noticeType 1.
                holder.setGone(R.id.red, data.notice.noticeType == 1);
                TextView notice = holder.getView(R.id.notice);
                // Notice text uses its own size table, noticeText, indexed by the same fontSize
                // setting.
                notice.setTextSize(FontSizeActivity.noticeText[LocalConfig.get().getInt("fontSize", 1)]);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The sender's userName is put before the content for every type except -1; the
                // trailing space separates the keyword added next.
                String content = (data.notice.noticeType != -1 ? data.notice.userName : "") + data.notice.content + " ";
                builder.append(content);
                // Each keyword span starts at content.length() and ends at that plus the keyword's
                // length: 2 for the packet and transfer words, 3 for the confirm word, 4 for the
                // add-friend word. Other types get no keyword.
                if (data.notice.noticeType == 1) {
                    builder.append("红包");
                    builder.setSpan(new ForegroundColorSpan(holder.itemView.getContext().getResources().getColor(R.color.text_red))
                            , content.length(), content.length() + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (data.notice.noticeType == 2 || data.notice.noticeType == 4) {
                    builder.append("去确认");
                    builder.setSpan(new ForegroundColorSpan(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary)),
                            content.length(), content.length() + 3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (data.notice.noticeType == -1) {
                    builder.append("添加好友");
                    builder.setSpan(new ForegroundColorSpan(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary)),
                            content.length(), content.length() + 4,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (data.notice.noticeType == 7 || data.notice.noticeType == 18) {
                    builder.append("转账");
                    builder.setSpan(new ForegroundColorSpan(holder.itemView.getContext().getResources().getColor(R.color.text_orange1)),
                            content.length(), content.length() + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // LinkMovementMethod lets the TextView handle touches on spans; the click listener
                // below handles taps on the whole notice.
                notice.setMovementMethod(LinkMovementMethod.getInstance());
                notice.setText(builder);
                holder.getView(R.id.notice).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onNoticeClick(data);
                    }
                });
                break;
            case MessageInfo.MessageType.HELP:
                ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_customer_header, (ImageView) holder.getView(R.id.accept_header));
                // Help rows always show the fixed customer-service avatar; the labels are tappable
                // choices.
                data.helpBean = new Gson().fromJson(data.content, MessageInfo.HelpBean.class);
                holder.setText(R.id.text, data.helpBean.content);
                LabelsView label = holder.getView(R.id.labels);
                // LabelsView shows one label per entry in helpBean.labels.
                label.setLabels(data.helpBean.labels);
                // The tapped label's data is sent as a string to onHelpClick.
                label.setOnLabelClickListener((label1, data1, position) -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onHelpClick(data1.toString());
                    }
                });
                break;
            case MessageInfo.MessageType.REMIND:
                // Remind rows have no payload to parse; they only use basic and the side flag.
                basic(holder, data, finalIsSend);
                holder.getView(finalIsSend ? R.id.lay_send_remind : R.id.lay_accept_remind).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRemindClick(finalIsSend);
                    }
                });
                if (finalIsSend) {
                    holder.setGone(R.id.send_fail, data.sendState == MessageInfo.SendType.SEND_ERROR);
                    holder.getView(R.id.send_fail).setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onSendAgainClick(data, holder.getAdapterPosition());
                        }
                    });
                }
                holder.getView(finalIsSend ? R.id.lay_send_remind : R.id.lay_accept_remind).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                break;
            case MessageInfo.MessageType.H5:
                basic(holder, data, finalIsSend);
                data.h5Bean = new Gson().fromJson(data.content, MessageInfo.H5Bean.class);
                holder.setText(finalIsSend ? R.id.send_h5_title : R.id.accept_h5_title, data.h5Bean.content);
                holder.setText(finalIsSend ? R.id.send_h5_content : R.id.accept_h5_content, data.h5Bean.url);
                holder.getView(finalIsSend ? R.id.lay_send_h5 : R.id.lay_accept_h5).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onH5Click(data);
                    }
                });
                holder.getView(finalIsSend ? R.id.lay_send_h5 : R.id.lay_accept_h5).setOnLongClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, data);
                    }
                    return true;
                });
                break;
        }

        // Only received messages of type 0 that are not yet marked read are reported. The flag is
        // set and saved right away, so later rebinds of the same row do not send the receipt
        // again.
        if (!isSend && data.type == 0 && !data.hasRead) {
            IMSClientBootstrap.getInstance().sendReadState(data.fromId, data.uuid);
            data.hasRead = true;
            // The change is saved through LiteOrmDBUtil.update, so hasRead stays true the next
            // time messages are loaded.
            LiteOrmDBUtil.update(data);
        }
    }

    /**
     * Fills the parts shared by side-by-side layouts: which side shows, the time, sender ID,
     * nickname, role label, header image and read status. It is called at the top of each type
     * case that has both sides.
     */
    private void basic(BaseViewHolder holder, MessageInfo data, boolean finalIsSend) {
        // BaseViewHolder.setGone shows the view when the flag is true and hides it (GONE) when
        // false. So exactly one of the send and accept layouts is visible.
        holder.setGone(R.id.lay_send, finalIsSend);
        holder.setGone(R.id.lay_accept, !finalIsSend);
        // The time row shows only when data.showTime is true.
        holder.setGone(R.id.time, data.showTime);
        // The sender ID and group info row show only for received messages of type 1.
        holder.setGone(R.id.id, !finalIsSend && data.type == 1);
        holder.setGone(R.id.lay_group_info, !finalIsSend && data.type == 1);
        String nickName = data.nickname;
        if (!finalIsSend) {
            // For received messages, a saved user mark for the sender replaces the nickname when
            // the mark is non-empty, and always replaces data.header. The loop does not stop
            // early, so if several marks match, the last one wins.
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            if (userMark != null && userMark.size() > 0) {
                for (UserMark userMark1 : userMark) {
                    if (userMark1.userId == data.fromId) {
                        if (!TextUtils.isEmpty(userMark1.mark)) {
                            nickName = userMark1.mark;
                        }
                        // This overwrites the header on the MessageInfo itself, so the mark's
                        // header is what loads below and what listeners later receive.
                        data.header =
                                userMark1.header;
                    }
                }
            }
        }
        // The name block is filled for every received row and for sent rows of type 1.
        if (!finalIsSend || data.type == 1) {
            // The ID is shown as Utils.numberToLetter of fromId cast to int.
            holder.setText(R.id.id, "ID:" + Utils.numberToLetter((int) data.fromId));
            holder.setText(R.id.nickname, nickName);
            // The role label shows only when groupRoler is non-empty and not "api"; otherwise it
            // is hidden and cleared.
            holder.setGone(R.id.label, !TextUtils.isEmpty(data.groupRoler) && !TextUtils.equals(data.groupRoler, "api"));
            holder.setText(R.id.label, !TextUtils.isEmpty(data.groupRoler) && !TextUtils.equals(data.groupRoler, "api") ? data.groupRoler : "");
        }
        // A sendTime of 0 means no timestamp, so the time string is parsed with the yyyy-MM-dd
        // HH:mm:ss pattern instead.
        holder.setText(R.id.time, TimeUtils.format(data.sendTime == 0 ? Utils.stringToLong(data.time, "yyyy-MM-dd HH:mm:ss") : data.sendTime, true));
        holder.getView(R.id.accept_header).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onHeaderClick(data);
            }
        });
        // Only received rows get a header long-press.
        if (!finalIsSend)
            holder.getView(R.id.accept_header).setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onHeaderLongClick(holder.getView(R.id.accept_header), data);
                }
                return true;
            });
        // Header choice: fromId -1 gets the customer-service avatar. A received "api" role gets
        // the group customer icon when its header is empty, or its header when not. All other rows
        // load data.header into the header for their side.
        if (!finalIsSend && data.fromId == -1) {
            ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_customer_header, (ImageView) holder.getView(R.id.accept_header));
        } else if (!finalIsSend && TextUtils.equals(data.groupRoler, "api")) {
            if (TextUtils.isEmpty(data.header)) {
                ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_group_customer, (ImageView) holder.getView(R.id.accept_header));
            } else {
                ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), data.header, (ImageView) holder.getView(R.id.accept_header));
            }
        } else
            ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), data.header, (ImageView) holder.getView(finalIsSend ? R.id.send_header : R.id.accept_header));
        // The read indicator applies only to type 0 messages whose toId is not -1.
        if (data.type == 0 && data.toId != -1) {
            TextView read_status = holder.getView(R.id.read_status);
            // The null check covers layouts without a read_status view.
            if (read_status != null) {
                if (finalIsSend) {
                    read_status.setText(data.hasRead ? "已读" : "未读");
                }
                // The indicator shows only on sent messages; received rows hide it.
                holder.setGone(R.id.read_status, finalIsSend);
            }
        }
    }

    /**
     * Changing the flag rebinds every row through notifyDataSetChanged, since red packet amount
     * visibility is decided only during binding.
     */
    public void setShowRedMoney(boolean showRedMoney) {
        isShowRedMoney = showRedMoney;
        notifyDataSetChanged();
    }

    public boolean getShowRedMoney() {
        return isShowRedMoney;
    }

    public boolean getShowNumberPackRoom() {
        return isShowNumberPackRoom;
    }

    /**
     * Rebinds all rows for the same reason as setShowRedMoney.
     */
    public void setShowNumberPackRoom(boolean showNumberPackRoom) {
        isShowNumberPackRoom = showNumberPackRoom;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; only one can be attached at a time.
     */
    public void addItemClickListener(ChatAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for row gestures. Each one is called only from a listener set during binding and
     * gets the MessageInfo as it was bound, including the beans parsed from its content.
     */
    public interface onItemClickListener {
        void onItemClick();

        void onSendAgainClick(MessageInfo info, int position);

        void onItemLongClick(View view, MessageInfo info);

        void onImageClick(View view, MessageInfo info);

        void onVideoClick(MessageInfo info);

        void onVoiceClick(ImageView audioAnim, MessageInfo info, int position, ImageView unread);

        void onRedPacketClick(MessageInfo info);

        void onNumberPacketClick(MessageInfo info, boolean isSend);

        void onTransferClick(MessageInfo info);

        void onCardClick(MessageInfo info);

        void onGroupClick(MessageInfo info);

        void onGoodsClick(MessageInfo info);

        void onNoticeClick(MessageInfo info);

        void onHeaderClick(MessageInfo info);

        void onHeaderLongClick(View view, MessageInfo info);

        void onRemindClick(boolean send);

        void onH5Click(MessageInfo info);

        void onHelpClick(String str);
    }

}
