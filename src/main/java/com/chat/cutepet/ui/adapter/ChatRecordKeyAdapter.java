/*
 * Binds chat messages of five card-style kinds (number packets, red packets, transfers, contact
 * cards and goods) into a multi-type list, with each row's layout chosen from the type registered
 * in the constructor. For each row, convert first decides whether the current user sent the
 * message. It then calls basic to show the send or accept half and fill the shared fields. Last,
 * it parses the message's JSON content into the matching bean and fills the type-specific views on
 * the chosen side. Two display flags, changed through setters that rebind every row, decide
 * whether red-packet amounts and number-packet room numbers appear.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

public class ChatRecordKeyAdapter extends BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder> {
    /**
     * Red-packet amounts show only when this is on, the amount is non-zero and the message type is
     * 1; changed through setShowRedMoney.
     */
    private boolean isShowRedMoney = false;
    /**
     * Same rule for the number-packet room label: it also needs a non-zero room number and message
     * type 1.
     */
    private boolean isShowNumberPackRoom = false;

    /**
     * Only these five item types get a layout here, and convert binds only these five.
     */
    public ChatRecordKeyAdapter(List<MessageInfo> data) {
        super(data);
        addItemType(MessageInfo.MessageType.NUMBERPACKET, R.layout.item_chat_number_pack);
        addItemType(MessageInfo.MessageType.REDPACKET, R.layout.item_chat_red);
        addItemType(MessageInfo.MessageType.TRANSFER, R.layout.item_chat_transfer);
        addItemType(MessageInfo.MessageType.CARD, R.layout.item_chat_card);
        addItemType(MessageInfo.MessageType.GOODS, R.layout.item_chat_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageInfo data) {
        // Without a logged-in user there is no id to compare with, so the row is left as its
        // recycled view last showed it.
        if (LocalConfig.getInstance().getUserInfo() == null) return;
        boolean isSend;
        // For red packets and transfers the sender is the sendId inside the parsed content; the
        // other kinds compare the message's own fromId with the current user id.
        if (holder.getItemViewType() == MessageInfo.MessageType.REDPACKET) {
            data.redPacket = new Gson().fromJson(data.content, MessageInfo.RedPacketBean.class);
            isSend = data.redPacket.sendId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id) ? true : false;
        } else if (holder.getItemViewType() == MessageInfo.MessageType.TRANSFER) {
            data.transfer = new Gson().fromJson(data.content, MessageInfo.TransferBean.class);
            isSend = data.transfer.sendId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id) ? true : false;
        } else if (holder.getItemViewType() == MessageInfo.MessageType.NUMBERPACKET) {
            data.numberPacket = new Gson().fromJson(data.content, MessageInfo.NumberPacketBean.class);
            isSend = data.fromId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id) ? true : false;
        } else {
            isSend = data.fromId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id) ? true : false;
        }
        //基础更新
        switch (holder.getItemViewType()) {
            // Number packet: status 0 uses the unclaimed colour, background and icon; any other
            // status uses the claimed variants.
            case MessageInfo.MessageType.NUMBERPACKET:
                basic(holder, data, isSend);
                data.numberPacket = new Gson().fromJson(data.content, MessageInfo.NumberPacketBean.class);
                holder.setTextColor(isSend ? R.id.send_tv_number_pack : R.id.accept_tv_number_pack,
                        holder.itemView.getResources().getColor(data.numberPacket.numberPackStatus == 0 ? R.color.text_red : R.color.red_f8));
                holder.setBackgroundRes(isSend ? R.id.send_lay_number : R.id.accept_lay_number,
                        data.numberPacket.numberPackStatus == 0 ? R.drawable.bg_circle_red : R.drawable.bg_circle_red_get);//冇数方块颜色
                holder.setImageResource(isSend ? R.id.send_img_number_pack_status : R.id.accept_img_number_pack_status,
                        data.numberPacket.numberPackStatus == 0 ? R.mipmap.ic_number_pack : R.mipmap.ic_number_pack_get);//冇数方块图片

                holder.setText(isSend ? R.id.send_number_pack_title : R.id.accept_number_pack_title, data.numberPacket.orderName);
                // numberPackStatus indexes statusDesc directly, so it must lie within that array's
                // bounds or the bind throws.
                holder.setText(isSend ? R.id.send_number_pack_status : R.id.accept_number_pack_status, data.numberPacket.statusDesc[data.numberPacket.numberPackStatus]);
                // Pattern "0" drops the fraction, e.g. room 12 formats as "12"; the text "0" is
                // what keeps the label hidden below.
                String roomNo = new DecimalFormat("0").format(data.numberPacket.roomNo);

                // setGone shows the view when its condition is true; here the flag, a room other
                // than "0" and message type 1 must all hold.
                holder.setGone(isSend ? R.id.send_number_pack_room : R.id.accept_number_pack_room, isShowNumberPackRoom && !TextUtils.equals(roomNo, "0") && data.type == 1);

                holder.setText(isSend ? R.id.send_number_pack_room : R.id.accept_number_pack_room, roomNo + "房");
                holder.setText(isSend ? R.id.send_number_pack_time : R.id.accept_number_pack_time, data.numberPacket.createTime);

                break;
            case MessageInfo.MessageType.REDPACKET:
                basic(holder, data, isSend);
                data.redPacket = new Gson().fromJson(data.content, MessageInfo.RedPacketBean.class);
                holder.setTextColor(isSend ? R.id.send_tv_red : R.id.accept_tv_red,
                        holder.itemView.getResources().getColor(data.redPacket.redStatus == 0 ? R.color.text_red : R.color.red_f8));
                holder.setBackgroundRes(isSend ? R.id.send_lay_red : R.id.accept_lay_red,
                        data.redPacket.redStatus == 0 ? R.drawable.bg_circle_red : R.drawable.bg_circle_red_get);//方块颜色
                holder.setImageResource(isSend ? R.id.send_img_status : R.id.accept_img_status,
                        data.redPacket.redStatus == 0 ? R.mipmap.ic_red_packet : R.mipmap.ic_red_packet_get);//方块图片
                holder.setText(isSend ? R.id.send_red_title : R.id.accept_red_title, data.redPacket.content);
                holder.setText(isSend ? R.id.send_red_status : R.id.accept_red_status, data.redPacket.statusDesc[data.redPacket.redStatus]);
                // Two-decimal text, e.g. 5.5 becomes "5.50"; an empty packet formats as "0.00" and
                // its amount stays hidden.
                String money = new DecimalFormat("0.00").format(data.redPacket.money);
                holder.setGone(isSend ? R.id.send_money : R.id.accept_money, isShowRedMoney && !TextUtils.equals(money, "0.00") && data.type == 1);
                // The text is set even while hidden, so it is ready as soon as the flag turns on
                // and the row rebinds.
                holder.setText(isSend ? R.id.send_money : R.id.accept_money, money + "元");
                break;
            case MessageInfo.MessageType.TRANSFER:
                basic(holder, data, isSend);
                data.transfer = new Gson().fromJson(data.content, MessageInfo.TransferBean.class);
                holder.setTextColor(isSend ? R.id.send_tv_transfer : R.id.accept_tv_transfer,
                        holder.itemView.getResources().getColor(data.transfer.status == 0 ? R.color.yellow : R.color.yellow_dark));
                holder.setBackgroundRes(isSend ? R.id.send_lay_transfer : R.id.accept_lay_transfer,
                        data.transfer.status == 0 ? R.drawable.bg_circle_transfer : R.drawable.bg_circle_transfer_get);
                // The amount is a string and must parse as a double or parseDouble throws, e.g.
                // "20" shows as "¥20.00".
                holder.setText(isSend ? R.id.send_transfer_title : R.id.accept_transfer_title,
                        "¥" + new DecimalFormat("0.00").format(Double.parseDouble(data.transfer.amount)));
                // Statuses 0 to 3 each set an icon and a label; any other value leaves what the
                // recycled view showed before.
                switch (data.transfer.status) {
                    case 0://待签收
                        holder.setBackgroundRes(!isSend ? R.id.accept_img_status : R.id.send_img_status, R.mipmap.ic_transfer);
                        holder.setText(!isSend ? R.id.accept_transfer_status : R.id.send_transfer_status, isSend ? "转账给好友" : "转账给你");
                        break;
                    case 1://已签收
                        holder.setBackgroundRes(!isSend ? R.id.accept_img_status : R.id.send_img_status, R.mipmap.ic_transfer_get);
                        holder.setText(!isSend ? R.id.accept_transfer_status : R.id.send_transfer_status, "已收钱");
                        break;
                    case 2://已回退
                        holder.setBackgroundRes(!isSend ? R.id.accept_img_status : R.id.send_img_status, R.mipmap.ic_transfer_return);
                        holder.setText(!isSend ? R.id.accept_transfer_status : R.id.send_transfer_status, "已退回");
                        break;
                    case 3://已过期
                        holder.setBackgroundRes(!isSend ? R.id.accept_img_status : R.id.send_img_status, R.mipmap.ic_transfer_return);
                        holder.setText(!isSend ? R.id.accept_transfer_status : R.id.send_transfer_status, "已过期");
                        break;
                }
                break;
            case MessageInfo.MessageType.CARD:
                basic(holder, data, isSend);
                data.card = new Gson().fromJson(data.content, MessageInfo.CardBean.class);
                // Card rows show the shared contact's avatar and nickname on the chosen side.
                ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), data.card.header, holder.getView(isSend ? R.id.send_user_header : R.id.accept_user_header));
                holder.setText(isSend ? R.id.send_user_name : R.id.accept_user_name, data.card.nickname);
                break;
            case MessageInfo.MessageType.GOODS:
                basic(holder, data, isSend);
                data.goods = new Gson().fromJson(data.content, MessageInfo.GoodsBean.class);
                ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), data.goods.imageUrl, holder.getView(isSend ? R.id.send_good_header : R.id.accept_good_header));
                holder.setText(isSend ? R.id.send_name : R.id.accept_name, data.goods.title);
                // The goods price is parsed from a string the same way as transfer amounts, so it
                // must be numeric.
                holder.setText(isSend ? R.id.send_price : R.id.accept_price, "¥" + new DecimalFormat("0.00").format(Double.parseDouble(data.goods.price)));
                break;
        }
    }

    /**
     * Shared part of every row: shows exactly one of the send and accept halves, always shows the
     * time, and fills sender details and the avatar.
     */
    private void basic(BaseViewHolder holder, MessageInfo data, boolean isSend) {
        holder.setGone(R.id.lay_send, isSend);
        holder.setGone(R.id.lay_accept, !isSend);
        holder.setGone(R.id.time, true);
        // The group info block appears only for received messages of type 1.
        holder.setGone(R.id.lay_group_info, !isSend && data.type == 1);
        // Nickname and role label are filled for received messages and for any type-1 message;
        // otherwise they keep whatever text they had.
        if (!isSend || data.type == 1) {
            holder.setText(R.id.nickname, data.nickname);
            // The role label is shown only for a non-empty role other than "api"; otherwise its
            // text is cleared so a recycled row shows no stale role.
            holder.setGone(R.id.label, !TextUtils.isEmpty(data.groupRoler) && !TextUtils.equals(data.groupRoler, "api"));
            holder.setText(R.id.label, !TextUtils.isEmpty(data.groupRoler) && !TextUtils.equals(data.groupRoler, "api") ? data.groupRoler : "");
        }
        holder.setText(R.id.time, data.time);
        // A received message whose fromId is -1 gets the built-in customer avatar instead of a
        // loaded header.
        if (!isSend && data.fromId == (long) -1) {
            ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_customer_header, holder.getView(R.id.accept_header));
        } else {
            ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), data.header, holder.getView(isSend ? R.id.send_header : R.id.accept_header));
        }
    }

    /**
     * Rebinds every row so the new flag applies at once.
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
     * Same as setShowRedMoney, for the number-packet room label.
     */
    public void setShowNumberPackRoom(boolean showNumberPackRoom) {
        isShowNumberPackRoom = showNumberPackRoom;
        notifyDataSetChanged();
    }
}
