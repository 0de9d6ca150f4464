/*
 * Connects a ChatInfoActivity to the views of its layout and routes their clicks back to it,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * under a root view. Views the activity keeps are cast and written into its fields, and clickable
 * views get a debouncing listener that forwards to the activity's single onViewClicked(View)
 * handler. The binding keeps its own reference to each clickable view so that unbind() can detach
 * those listeners later. The views must already be in the hierarchy when the constructor runs, and
 * unbind() may run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ChatInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose handler receives clicks; unbind() sets it to
   * null, and that null is how a repeated unbind is detected.
   */
  private ChatInfoActivity target;

  /**
   * Each clickable view is held here, not only in the activity, so that unbind() can remove its
   * listener. The click-only rows at the end of the constructor have no activity field, so these
   * references are their only handle.
   */
  private View headerClickView;
  private View overheadClickView;
  private View disturbClickView;
  private View disturbRemindClickView;
  private View noticeClickView;
  private View groupNameClickView;
  private View layGroupNumberPackClickView;
  private View groupCodeClickView;
  private View deleteClickView;
  private View layGroupManageClickView;
  private View layGroupRedClickView;
  private View layGroupNoticeClickView;
  private View layCleanClickView;
  private View layGroupRoomClickView;
  private View layGroupTotalClickView;
  private View layGroupDetailClickView;
  private View layGroupTeamClickView;
  private View layMemberNumClickView;
  private View layGroupNicknameClickView;
  private View layChatRecordClickView;
  private View clearRecordClickView;
  private View layComplaintClickView;
  private View layChatRedClickView;

  /**
   * Binds against the window's decor view, so the activity must have called setContentView before
   * this runs, or the required lookups fail.
   */
  public ChatInfoActivity_ViewBinding(ChatInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup immediately, so a layout missing any listed id fails here rather than on
   * first use. Passing a different source lets the same bindings run against any view tree that
   * contains these ids.
   */
  public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup that needs both a typed field and a listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and puts
    // the quoted field and method description into the message.
    view = Utils.findRequiredView(source, R.id.header, "field 'header' and method 'onViewClicked'");
    // castView checks the found view against the declared class and throws with the field
    // description on a mismatch. For example, if header were not an ImageView, binding would stop
    // here.
    target.header = Utils.castView(view, R.id.header, "field 'header'", ImageView.class);
    // Stored before the listener is attached so unbind() can reach the exact instance that holds
    // it.
    headerClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a fast double tap on a row triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so the activity tells the
        // rows apart by the view's id. A new clickable row needs a matching branch there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.overhead, "field 'overhead' and method 'onViewClicked'");
    target.overhead = Utils.castView(view, R.id.overhead, "field 'overhead'", SwitchCompat.class);
    overheadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.disturb, "field 'disturb' and method 'onViewClicked'");
    target.disturb = Utils.castView(view, R.id.disturb, "field 'disturb'", SwitchCompat.class);
    disturbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.disturb_remind, "field 'disturbRemind' and method 'onViewClicked'");
    target.disturbRemind = Utils.castView(view, R.id.disturb_remind, "field 'disturbRemind'", SwitchCompat.class);
    disturbRemindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed, never clicked, go through the one-step lookup-and-cast and
    // get no listener or stored reference.
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", SwitchCompat.class);
    noticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The member list is bound like any other required view; a layout without user_list fails
    // construction even if the list is later hidden.
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.group_name, "field 'groupName' and method 'onViewClicked'");
    target.groupName = Utils.castView(view, R.id.group_name, "field 'groupName'", TextView.class);
    groupNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.groupNickname = Utils.findRequiredViewAsType(source, R.id.group_nickname, "field 'groupNickname'", TextView.class);
    target.groupNumberPackUser = Utils.findRequiredViewAsType(source, R.id.group_number_pack_user, "field 'groupNumberPackUser'", TextView.class);
    // The field name here differs from the id lay_group_number_pack, and the error message uses
    // the field name, so a failure names layGroupNumberPackSetting.
    view = Utils.findRequiredView(source, R.id.lay_group_number_pack, "field 'layGroupNumberPackSetting' and method 'onViewClicked'");
    target.layGroupNumberPackSetting = Utils.castView(view, R.id.lay_group_number_pack, "field 'layGroupNumberPackSetting'", RelativeLayout.class);
    layGroupNumberPackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_code, "field 'groupCode' and method 'onViewClicked'");
    target.groupCode = Utils.castView(view, R.id.group_code, "field 'groupCode'", TextView.class);
    groupCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.groupNotice = Utils.findRequiredViewAsType(source, R.id.group_notice, "field 'groupNotice'", TextView.class);
    target.layGroup = Utils.findRequiredViewAsType(source, R.id.lay_group, "field 'layGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_manage, "field 'layGroupManage' and method 'onViewClicked'");
    target.layGroupManage = Utils.castView(view, R.id.lay_group_manage, "field 'layGroupManage'", RelativeLayout.class);
    layGroupManageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_red, "field 'layGroupRed' and method 'onViewClicked'");
    target.layGroupRed = Utils.castView(view, R.id.lay_group_red, "field 'layGroupRed'", RelativeLayout.class);
    layGroupRedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_notice, "field 'layGroupNotice' and method 'onViewClicked'");
    target.layGroupNotice = Utils.castView(view, R.id.lay_group_notice, "field 'layGroupNotice'", RelativeLayout.class);
    layGroupNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the container is bound, not a listener; clicks for this area come through the
    // disturbRemind switch above it.
    target.layDisturbRemind = Utils.findRequiredViewAsType(source, R.id.lay_disturb_remind, "field 'layDisturbRemind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_clean, "field 'layClean' and method 'onViewClicked'");
    target.layClean = Utils.castView(view, R.id.lay_clean, "field 'layClean'", RelativeLayout.class);
    layCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layNotice = Utils.findRequiredViewAsType(source, R.id.lay_notice, "field 'layNotice'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.memberNum = Utils.findRequiredViewAsType(source, R.id.member_num, "field 'memberNum'", TextView.class);
    // The id tv_groupred maps to the field tv_groupRed, so renaming either side needs the other to
    // follow.
    target.tv_groupRed = Utils.findRequiredViewAsType(source, R.id.tv_groupred, "field 'tv_groupRed'", TextView.class);
    // Ids here mix styles (lay_grouproom beside lay_group_total), so each must match the layout
    // exactly as written.
    view = Utils.findRequiredView(source, R.id.lay_grouproom, "field 'layGroupRoom' and method 'onViewClicked'");
    target.layGroupRoom = Utils.castView(view, R.id.lay_grouproom, "field 'layGroupRoom'", RelativeLayout.class);
    layGroupRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_total, "field 'layGroupTotal' and method 'onViewClicked'");
    target.layGroupTotal = Utils.castView(view, R.id.lay_group_total, "field 'layGroupTotal'", RelativeLayout.class);
    layGroupTotalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_detail, "field 'layGroupDetail' and method 'onViewClicked'");
    target.layGroupDetail = Utils.castView(view, R.id.lay_group_detail, "field 'layGroupDetail'", RelativeLayout.class);
    layGroupDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_team, "field 'layGroupTeam' and method 'onViewClicked'");
    target.layGroupTeam = Utils.castView(view, R.id.lay_group_team, "field 'layGroupTeam'", RelativeLayout.class);
    layGroupTeamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the views are bound only for their clicks. Nothing is written into the
    // activity, so the activity can't read or hide these rows through a field.
    view = Utils.findRequiredView(source, R.id.lay_member_num, "method 'onViewClicked'");
    layMemberNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_nickname, "method 'onViewClicked'");
    layGroupNicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chat_record, "method 'onViewClicked'");
    layChatRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clear_record is required like the rest; its handler branch decides what clearing means, not
    // this binding.
    view = Utils.findRequiredView(source, R.id.clear_record, "method 'onViewClicked'");
    clearRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_complaint, "method 'onViewClicked'");
    layComplaintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last required lookup; any failure earlier leaves the activity partly bound with no
    // Unbinder to release it.
    view = Utils.findRequiredView(source, R.id.lay_chat_red, "method 'onViewClicked'");
    layChatRedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once, normally when the activity is destroyed, to drop references from
   * both directions.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first, while the fields below are still nulled
    // through the local.
    ChatInfoActivity target = this.target;
    // A second call finds target already null and throws instead of silently touching the
    // click-view fields, which would be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later call fail at the check above, even if nulling below
    // throws.
    this.target = null;

    // After this, any activity code that reads these fields, for example a late network callback
    // updating groupName, sees null, so such code must check or stop before unbind.
    target.header = null;
    target.overhead = null;
    target.disturb = null;
    target.disturbRemind = null;
    target.clean = null;
    target.notice = null;
    target.userList = null;
    target.vip = null;
    target.groupName = null;
    target.groupNickname = null;
    target.groupNumberPackUser = null;
    target.layGroupNumberPackSetting = null;
    target.groupCode = null;
    target.groupNotice = null;
    target.layGroup = null;
    target.delete = null;
    target.layGroupManage = null;
    target.layGroupRed = null;
    target.layGroupNotice = null;
    target.layDisturbRemind = null;
    target.layClean = null;
    target.layNotice = null;
    target.toolbarTitle = null;
    target.memberNum = null;
    target.tv_groupRed = null;
    target.layGroupRoom = null;
    target.layGroupTotal = null;
    target.layGroupDetail = null;
    target.layGroupTeam = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity, so a view that outlives the binding can't call back into it. The six
    // click-only rows are cleared here too, since they were never written into the activity.
    headerClickView.setOnClickListener(null);
    headerClickView = null;
    overheadClickView.setOnClickListener(null);
    overheadClickView = null;
    disturbClickView.setOnClickListener(null);
    disturbClickView = null;
    disturbRemindClickView.setOnClickListener(null);
    disturbRemindClickView = null;
    noticeClickView.setOnClickListener(null);
    noticeClickView = null;
    groupNameClickView.setOnClickListener(null);
    groupNameClickView = null;
    layGroupNumberPackClickView.setOnClickListener(null);
    layGroupNumberPackClickView = null;
    groupCodeClickView.setOnClickListener(null);
    groupCodeClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    layGroupManageClickView.setOnClickListener(null);
    layGroupManageClickView = null;
    layGroupRedClickView.setOnClickListener(null);
    layGroupRedClickView = null;
    layGroupNoticeClickView.setOnClickListener(null);
    layGroupNoticeClickView = null;
    layCleanClickView.setOnClickListener(null);
    layCleanClickView = null;
    layGroupRoomClickView.setOnClickListener(null);
    layGroupRoomClickView = null;
    layGroupTotalClickView.setOnClickListener(null);
    layGroupTotalClickView = null;
    layGroupDetailClickView.setOnClickListener(null);
    layGroupDetailClickView = null;
    layGroupTeamClickView.setOnClickListener(null);
    layGroupTeamClickView = null;
    layMemberNumClickView.setOnClickListener(null);
    layMemberNumClickView = null;
    layGroupNicknameClickView.setOnClickListener(null);
    layGroupNicknameClickView = null;
    layChatRecordClickView.setOnClickListener(null);
    layChatRecordClickView = null;
    clearRecordClickView.setOnClickListener(null);
    clearRecordClickView = null;
    layComplaintClickView.setOnClickListener(null);
    layComplaintClickView = null;
    // Last of the stored click views; a new binding added above needs its own pair of lines here,
    // or its listener stays attached.
    layChatRedClickView.setOnClickListener(null);
    layChatRedClickView = null;
  }
}
