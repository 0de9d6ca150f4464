package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UserRedCountEntity;
import com.chat.cutepet.entity.UserRedRecordEntity;

public interface RedStatisticsContract {


    interface IRedStatisticsView{

        void onGetUserRedsSuccess(UserRedRecordEntity entity);

        void onGetUserRedCountSuccess(UserRedCountEntity entity);
    }

    interface IRedStatisticsPresenter{

        void getUserRedCount(String type);
        /**
         * Paged by an int page, with the same type string used by getUserRedCount.
         */
        void getUserReds(int page,String type);
    }
}
