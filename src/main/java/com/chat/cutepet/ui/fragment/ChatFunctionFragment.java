/*
 * Shows the chat screen's four-column grid of extra functions and routes taps on them. At widget
 * setup it subscribes to EventBus and asks the presenter for the session's feature switches.
 * onGetSwitchSuccess rebuilds the entry list from those switches and the session kind, and each
 * UpdateMenuEvent repeats the request. A tap opens an activity, posts a remind message on
 * EventBus, or is forwarded to the host's OnItemClickListener, which also hears onClick before any
 * entry-specific action. The sessionInfo read from the fragment arguments is shared by all of
 * these steps.
 */
package com.chat.cutepet.ui.fragment;

import android.content.Intent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.contract.ChatFunctionContract;
import com.chat.cutepet.entity.ChatMenuEntity;
import com.chat.cutepet.entity.ChatSwitchEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.event.UpdateMenuEvent;
import com.chat.cutepet.presenter.ChatFunctionPresenter;
import com.chat.cutepet.ui.activity.center.MyCollectionActivity;
import com.chat.cutepet.ui.activity.chat.ChoiceCardActivity;
import com.chat.cutepet.ui.activity.chat.ChoiceGoodsActivity;
import com.chat.cutepet.ui.activity.chat.ChoiceMemberTransferActivity;
import com.chat.cutepet.ui.activity.chat.TransferActivity;
import com.chat.cutepet.ui.adapter.ChatMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFunctionFragment extends BaseFragment<ChatFunctionPresenter> implements ChatFunctionContract.IChatFunctionView {

    @BindView(R.id.menu_list)
    RecyclerView menuList;

    private ChatMenuAdapter menuAdapter;
    /**
     * Reused across switch responses: cleared and refilled on each one, then handed to the
     * adapter.
     */
    private List<ChatMenuEntity> menuEntities = new ArrayList<>();

    private SessionInfo sessionInfo;
    private int countSum = 0;

    /**
     * Reset just before each switch request.
     */
    private long start_time = System.currentTimeMillis();

    @Override
    public int getResId() {
        // Reads the session from the arguments under the "sessionInfo" key as a side effect of
        // returning the layout; later methods use sessionInfo without null checks, so the
        // arguments must hold it.
        sessionInfo = (SessionInfo) getArguments().getSerializable("sessionInfo");

        return R.layout.fragment_chat_function;
    }

    @Override
    public ChatFunctionPresenter initPresenter() {
        return new ChatFunctionPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Lets MessageEventBus receive UpdateMenuEvent; the registration is undone in onDestroy.
        EventBus.getDefault().register(this);

        menuList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menuAdapter = new ChatMenuAdapter();
        menuList.setAdapter(menuAdapter);
        // The grid has no height until it is laid out, so the adapter gets the height after the
        // first layout pass; the listener removes itself so later layouts don't set it again.
        menuList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                menuList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                menuAdapter.setHeight(menuList.getHeight());
            }
        });

        // Calls the host's generic onClick first for every entry, then runs the action for the
        // tapped entry's type.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick();
            }

            switch (menuAdapter.getData().get(position).chatMenu) {
                case GOODS:
                    // The goods and card pickers are opened without the session, unlike transfer,
                    // collection and member choice, which receive it as the "sessionInfo" extra.
                    startActivity(new Intent(getActivity(), ChoiceGoodsActivity.class));
                    break;
                case CARD:
                    startActivity(new Intent(getActivity(), ChoiceCardActivity.class));
                    break;
                case TRANSFER:
                    Intent transferIntent = new Intent(getActivity(), TransferActivity.class);
                    transferIntent.putExtra("sessionInfo", sessionInfo);
                    startActivity(transferIntent);
                    break;
                // Video, red packet, exclusive, number pack and room rate entries are handed to
                // the host listener instead of being handled here.
                case VIDEO:
                    if (onItemClickListener != null) {
                        onItemClickListener.onVideoClick();
                    }
                    break;
                case REMIND:
                    // Posts a MessageInfo of type REMIND on EventBus rather than opening a screen.
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.messageType = MessageInfo.MessageType.REMIND;
                    EventBus.getDefault().post(messageInfo);
                    break;
                case COLLECTION:
                    Intent collectionIntent = new Intent(getContext(), MyCollectionActivity.class);
                    collectionIntent.putExtra("sessionInfo", sessionInfo);
                    startActivity(collectionIntent);
                    break;
                case REDPACKET:
                    if (onItemClickListener != null) {
                        onItemClickListener.onRedClick();
                    }
                    break;
                case EXCLUSIVE:
                    if (onItemClickListener != null) {
                        onItemClickListener.onExclusiveClick();
                    }
                    break;
                case GROUPPRIVATE:
                    Intent intent = new Intent(getContext(), ChoiceMemberTransferActivity.class);
                    intent.putExtra("sessionInfo", sessionInfo);
                    startActivity(intent);
                    break;
                case NUMBERPACK:
                    onItemClickListener.onNumberPackClick();
                    break;
                case ROOMRATE:
                    if (onItemClickListener != null) {
                        onItemClickListener.onRoomRateClick();
                    }
                    break;
            }
        });

        start_time = System.currentTimeMillis();
        // Group sessions send the group id (toId as a string); other sessions send an empty
        // string.
        getPresenter().getSwitch(sessionInfo.sessionType == SessionInfo.GROUP ? sessionInfo.toId + "" : "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(UpdateMenuEvent event) {
        if (getPresenter() != null) {
            start_time = System.currentTimeMillis();
            getPresenter().getSwitch(sessionInfo.sessionType == SessionInfo.GROUP ? sessionInfo.toId + "" : "");
        }
    }

    /**
     * 获取开关
     *
     * @param entity
     */
    @Override
    public void onGetSwitchSuccess(ChatSwitchEntity entity) {
        long end_time = System.currentTimeMillis();
        // Cleared first so a repeated response replaces the entries rather than appending to them.
        menuEntities.clear();
        // A toId of -1 gets a fixed menu of goods, video, collection and card, whatever the
        // switches say.
        if (sessionInfo.toId == -1) {
            ChatMenuEntity goodsEntity = new ChatMenuEntity();
            goodsEntity.chatMenu = ChatMenuEntity.ChatMenu.GOODS;
            goodsEntity.header = R.mipmap.icon_chat_goods;
            goodsEntity.title = "商品";
            menuEntities.add(goodsEntity);

            ChatMenuEntity videoEntity = new ChatMenuEntity();
            videoEntity.chatMenu = ChatMenuEntity.ChatMenu.VIDEO;
            videoEntity.header = R.mipmap.icon_chat_video;
            videoEntity.title = "视频";
            menuEntities.add(videoEntity);

            ChatMenuEntity collectionEntity = new ChatMenuEntity();
            collectionEntity.chatMenu = ChatMenuEntity.ChatMenu.COLLECTION;
            collectionEntity.header = R.mipmap.icon_chat_collection;
            collectionEntity.title = "收藏";
            menuEntities.add(collectionEntity);

            ChatMenuEntity cardEntity = new ChatMenuEntity();
            cardEntity.chatMenu = ChatMenuEntity.ChatMenu.CARD;
            cardEntity.header = R.mipmap.icon_chat_card;
            cardEntity.title = "名片";
            menuEntities.add(cardEntity);

        } else {
            // Group order is red packet, collection, goods, one-click room, number pack, then
            // private transfer; e.g. groupRed true with personalTransfer false gives five entries.
            if (sessionInfo.sessionType == SessionInfo.GROUP) {
                // In group sessions, groupRed controls both the red packet entry and the one-click
                // room entry, personalTransfer the private transfer entry. Collection, goods and
                // number pack are always added.
                if (entity.groupRed) {
                    ChatMenuEntity redEntity = new ChatMenuEntity();
                    redEntity.chatMenu = ChatMenuEntity.ChatMenu.REDPACKET;
                    redEntity.header = R.mipmap.icon_chat_red;
                    redEntity.title = "发豆豆";
                    menuEntities.add(redEntity);
                }

                ChatMenuEntity collectionEntity = new ChatMenuEntity();
                collectionEntity.chatMenu = ChatMenuEntity.ChatMenu.COLLECTION;
                collectionEntity.header = R.mipmap.icon_chat_collection;
                collectionEntity.title = "收藏";
                menuEntities.add(collectionEntity);

                ChatMenuEntity goodsEntity = new ChatMenuEntity();
                goodsEntity.chatMenu = ChatMenuEntity.ChatMenu.GOODS;
                goodsEntity.header = R.mipmap.icon_chat_goods;
                goodsEntity.title = "商品";
                menuEntities.add(goodsEntity);



                if (entity.groupRed) {
                    ChatMenuEntity roomRedEntity = new ChatMenuEntity();
                    roomRedEntity.chatMenu = ChatMenuEntity.ChatMenu.ROOMRATE;
                    roomRedEntity.header = R.mipmap.icon_chat_roomrate;
                    roomRedEntity.title = "一键发房";
                    menuEntities.add(roomRedEntity);
                }

                ChatMenuEntity numberPackEntity = new ChatMenuEntity();
                numberPackEntity.chatMenu = ChatMenuEntity.ChatMenu.NUMBERPACK;
                numberPackEntity.header = R.mipmap.icon_chat_number_pack;
                numberPackEntity.title = "号码包";
                menuEntities.add(numberPackEntity);

                if (entity.personalTransfer) {
                    ChatMenuEntity groupPrivateEntity = new ChatMenuEntity();
                    groupPrivateEntity.chatMenu = ChatMenuEntity.ChatMenu.GROUPPRIVATE;
                    groupPrivateEntity.header = R.mipmap.icon_chat_transfer;
                    groupPrivateEntity.title = "转豆豆";
                    menuEntities.add(groupPrivateEntity);
                }
            } else {
                // One-to-one sessions get a red packet entry if personalRed is set, then
                // collection, card and goods, then transfer if personalTransfer is set; with both
                // switches off only three entries remain.
                if (entity.personalRed) {
                    ChatMenuEntity redEntity = new ChatMenuEntity();
                    redEntity.chatMenu = ChatMenuEntity.ChatMenu.REDPACKET;
                    redEntity.header = R.mipmap.icon_chat_red;
                    redEntity.title = "发豆豆";
                    menuEntities.add(redEntity);
                }

                ChatMenuEntity collectionEntity = new ChatMenuEntity();
                collectionEntity.chatMenu = ChatMenuEntity.ChatMenu.COLLECTION;
                collectionEntity.header = R.mipmap.icon_chat_collection;
                collectionEntity.title = "收藏";
                menuEntities.add(collectionEntity);

                ChatMenuEntity cardEntity = new ChatMenuEntity();
                cardEntity.chatMenu = ChatMenuEntity.ChatMenu.CARD;
                cardEntity.header = R.mipmap.icon_chat_card;
                cardEntity.title = "名片";
                menuEntities.add(cardEntity);


                ChatMenuEntity goodsEntity = new ChatMenuEntity();
                goodsEntity.chatMenu = ChatMenuEntity.ChatMenu.GOODS;
                goodsEntity.header = R.mipmap.icon_chat_goods;
                goodsEntity.title = "商品";
                menuEntities.add(goodsEntity);

                if (entity.personalTransfer) {
                    ChatMenuEntity transferEntity = new ChatMenuEntity();
                    // One-to-one sessions use TRANSFER, which opens TransferActivity directly,
                    // while group sessions use GROUPPRIVATE, which opens member choice first.
                    transferEntity.chatMenu = ChatMenuEntity.ChatMenu.TRANSFER;
                    transferEntity.header = R.mipmap.icon_chat_transfer;
                    transferEntity.title = "转豆豆";
                    menuEntities.add(transferEntity);
                }
            }
        }

        // The grid changes only here, after the whole list has been built.
        menuAdapter.setNewData(menuEntities);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set by the host; most dispatches check it for null before use.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the entries this fragment leaves to its host, plus onClick, which is called on
     * every tap before the entry's own action.
     */
    public interface OnItemClickListener {

        void onClick();

        void onVideoClick();

        void onRedClick();

        void onExclusiveClick();

        void onNumberPackClick();

        void onRoomRateClick();
    }
}
