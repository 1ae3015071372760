/*
 * Tracks known user ids, taken from the .yml file names in the plugin's users folder, and builds
 * User objects from them on request, each lookup returning a new User.
 */
package org.sysavik.omega;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Users {
	List<User> users = new ArrayList<User>();
	List<String> userIds = new ArrayList<String>();
	// What lives only in memory, kept by user id for every User view handed out
	HashMap<String, User> tpaUsers = new HashMap<String, User>();
	HashMap<String, Integer> tpaTimes = new HashMap<String, Integer>();
	HashMap<String, User> replyUsers = new HashMap<String, User>();
	HashMap<String, Long> kitTimers = new HashMap<String, Long>();
	
	public void loadAllUsers(){
		File userDir = new File("plugins/Omega/users/");
		// A missing folder leaves the previous ids in place.
		if (!userDir.exists()){
			return;
		}
		userIds.clear();
		for (String str : userDir.list()){
			if (!str.endsWith(".yml")){
				continue;
			}
			// Drops the four-character ".yml", so "abc.yml" gives id "abc".
			userIds.add(str.substring(0, str.length() - 4));
			
		}
	}
	public User getUserByName(String name){
		if (name.equalsIgnoreCase("console")){
			return new User("console");
		}
		if (userIds.size() > 0){
			for (String str : userIds){
				// Reads each user's file in turn until a stored name matches, ignoring case.
				ConfigHandler config = new ConfigHandler("users", str);
				if (config.getConfig().getString("name") != null){
					if (config.getConfig().getString("name").equalsIgnoreCase(name)){
						return new User(str);
					}
				}
			}
		}
		return null;
	}
	public User getUserByID(String id){
		if (userIds.size() > 0){
			for (String str : userIds){
				if (str.equalsIgnoreCase(id)){
					// The User is built from id as passed, not the stored casing.
					return new User(id);
				}
			}
		}
		return null;
	}
	public void reloadUsers(){
		users.clear();
		for (String str : userIds){
			users.add(new User(str));
			
		}
	}
	public List<User> getAllUsers(){
		// Refills the shared users list, so an earlier returned list changes too.
		users.clear();
		for (String p : userIds){
			users.add(Omega.getInstance().getUserByID(p));
		}
		return users;
	}
}
