/*
 * Declares a view callback that receives a list of HelpEntity and a presenter call, doGetHelpList,
 * that takes no arguments.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.HelpEntity;

import java.util.List;

/***
 * 帮助中心
 */
public interface HelpContract {


    interface IHelpView{
        void onGetHelpListSuccess(List<HelpEntity> list);
    }

    interface IHelpPresenter{



        void doGetHelpList();


    }
}
