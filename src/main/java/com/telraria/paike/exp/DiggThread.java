/*
 * Runs on its own thread and builds a "digg" comment request. The request carries the user's uid
 * and ukey, target "experience" and the id of the list entry. It is sent with request code 59955
 * through MainApp, using the list's callback filter. ExpList.doMessage shows the server message
 * when the reply's action is PutComments.
 */
package com.telraria.paike.exp;

import com.telraria.paike.MainApp;
import com.telraria.paike.data.Schedule;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

// Sends a "digg" comment for the experience at the given list position
final class DiggThread extends Thread
{    
			private final int position;
			
			DiggThread(LikeClickListener likeClickListener,int position)
			{
				listener = likeClickListener;
				this.position = position;
			}

			@Override
			public final void run()
			{
				DebugUtils.logError(listener.adapter.expList.logTag, "diggjson Thread run");
				try
				{
					JSONObject json = new JSONObject();
					json.put("uid",UserPrefs.getUid());
					json.put("ukey",UserPrefs.getUkey());
					json.put("touserid", "");
					json.put("target", "experience");
					// The position indexes the cachedItems snapshot, not items; a bad index
					// throws, is caught below, and nothing is sent.
					json.put("targetid", ((Schedule)listener.adapter.expList.cachedItems.get(position)).getId());
					json.put("commenttype", "digg");
					json.put("commentcontent", "");
					MainApp.getInstance().sendRequest(59955, json.toString(), listener.adapter.expList.mCallback.getFilter());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}


			final LikeClickListener listener;

		};
