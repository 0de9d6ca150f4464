/*
 * Pairs a view interface, which receives a list of GroupTeamEntity or a no-argument update signal,
 * with a presenter interface of team list, add, update and delete calls.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupTeamEntity;

import java.util.List;

/***
 *  群组
 */
public interface GroupTeamContract {


    interface IGroupTeamView{
        void onGetGroupTeamListSuccess(List<GroupTeamEntity> list);
        void onUpdateGroupTeamSuccess();
    }

    interface IGroupTeamPresenter{
        /**
         * The group id is a long here but a String in addGroupTeam, so callers convert between the
         * two.
         */
        void getGroupTeamList(long groupId);
        void addGroupTeam(String groupId, String name);
        void updateGroupTeam(String teamId, String name);
        void deleteGroupTeam(String teamId);
    }
}
