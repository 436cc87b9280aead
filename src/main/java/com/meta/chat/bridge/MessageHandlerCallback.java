/*
 * Parses a result into a UserProfile. If the username equals owner.appKey, the profile is saved as
 * the account's own. Otherwise the relation to that user is recorded in a ProfileCache scoped to
 * appKey. Either way, the raw result is then cached by encoded parameters using the same
 * result-code rule as the other callbacks.
 */
package com.meta.chat.bridge;

import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.dao.ProfileCache;
import com.meta.chat.model.RelationInfo;
import com.meta.chat.model.UserProfile;

class MessageHandlerCallback implements HttpResultListener {

	private final ParamMap request;
	private final ResultHandler state;
	final BridgeHandler owner;

	MessageHandlerCallback(BridgeHandler outer, ResultHandler state,
			ParamMap request) {
		this.owner = outer;
		this.state = state;
		this.request = request;
	}

	@Override
	public void onResult(String result) {
		UserProfile profile = new UserProfile(result);
		if (profile.getUsername().equals(owner.appKey)) {
			new UserAccount(state.getContext()).saveProfile(profile);
		} else {
			ProfileCache relations = new ProfileCache(MsApplication.getInstance(), owner.appKey);
			RelationInfo info = relations.findRelation(profile.getUsername());
			boolean known = info != null;
			if (!known) {
				info = new RelationInfo(profile.getUsername(), owner.appKey);
			}
			// fav takes priority: when fav is 1, denys is not examined. When neither flag is 1,
			// the relation is stored without flag changes.
			if (profile.getRelate().getInt("fav") == 1) {
				info.setAttention(1);
			} else if (profile.getRelate().getInt("denys") == 1) {
				info.setShield("取消屏蔽");
			}
			// An existing relation is updated by username; a new one is inserted.
			if (known) {
				relations.updateRelation(profile.getUsername(), info);
			} else {
				relations.insertRelation(info);
			}
		}
		int mode = state.getResultCode();
		if (mode == 1) {
			owner.resultCache.put(request.getEncodedParams(), result);
		} else if (mode != 3) {
			owner.saveCache(request.getEncodedParams(), result);
		}
	}
}
