/*
 * Handles the team list response: on code 0 it stores the entry whose id equals activity.teamid as
 * teammBean, then runs initLiveRoom and checkLevel; other codes do nothing.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.LiveTeamlistModel;

import java.util.List;

class TeamListResultReceiver implements IResultReceiver {

	final LiveActivity activity;

	TeamListResultReceiver(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveResult(int code, Object msg) {
		if (code == 0) {
			LiveTeamlistModel liveroommodel = (LiveTeamlistModel) msg;
			List<LiveTeamlistModel.ItemBean.TeamListBean> teamlist = liveroommodel.getItem().getTeamList();

			// The loop does not stop at a match, so if several entries share the id, each reruns
			// the setup and the last one wins.
			for (LiveTeamlistModel.ItemBean.TeamListBean bean : teamlist) {
				if (bean.getLiveTeam().getId() == activity.teamid) {
					activity.teammBean = bean;
					activity.initLiveRoom();
					activity.checkLevel();
				}

			}

		}
	}

}
