/*
 * Runs on the scheduler to take an OmegaLog snapshot and keep it in memory. When TPS fell by 10 or
 * more since the previous snapshot, it warns users holding omega.log, then writes the snapshot to
 * disk. createLog does the same without writing.
 */
package org.sysavik.omega;

import java.util.ArrayList;
import java.util.List;

public class OmegaLogger implements Runnable
{
	List<OmegaLog> logs = new ArrayList<OmegaLog>();
	
	@Override
	public void run()
	{
		OmegaLog log = new OmegaLog();
		// On the first run the new log is compared with itself, so the drop is 0 and no warning
		// goes out.
		OmegaLog oldLog = logs.isEmpty() ? log : logs.get(logs.size() - 1);
		logs.add(log);
		System.out.println("Created Omega Log");
		// For example, a previous 19.8 and a current 9.5 give a drop of 10.3, which sends the
		// message with <currentTps> replaced by that drop.
		if((oldLog.getTps() - log.getTps()) >= 10)
		{
			for(User user : Omega.getInstance().getUsers().getAllUsers())
			{
				if(user.hasPermission("omega.log"))
				{
					user.sendMessage(user.getMessage("log").replace("<currentTps>", (oldLog.getTps() - log.getTps()) + ""));
				}
			}
		}
		log.save();
	}
	
	public void createLog()
	{
		OmegaLog log = new OmegaLog();
		OmegaLog oldLog = logs.isEmpty() ? log : logs.get(logs.size() - 1);
		logs.add(log);
		System.out.println("Created Omega Log");
		if((oldLog.getTps() - log.getTps()) >= 10)
		{
			for(User user : Omega.getInstance().getUsers().getAllUsers())
			{
				if(user.hasPermission("omega.log"))
				{
					user.sendMessage(user.getMessage("log").replace("<currentTps>", (oldLog.getTps() - log.getTps()) + ""));
				}
			}
		}
	}
	
	public List<OmegaLog> getLogs()
	{
		return logs;
	}
}
