/*
 * Runs a periodic pass that measures ticks per second and updates user state. Each run records a
 * TPS reading, stamps each online player's User with the run time and adds their name to
 * onlineUsers, then walks onlineUsers to expire departed users, check ban timeouts and count down
 * teleport-request time. Both loops check the run's elapsed time on every tenth entry and stop
 * early when over budget. Afterwards it cancels registered tasks not currently running, lowers
 * each command-delay count by one and writes a log if average TPS is below 5.
 */
package org.sysavik.omega;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class OmegaTimer implements Runnable {

    /**
     * Names kept across runs; a name is dropped once its user's last activity is older than the
     * current run and newer than their last logout.
     */
    private final transient Set<String> onlineUsers = new HashSet<String>();
    private transient long lastPoll = System.nanoTime();

    /**
     * Seeded with 20 so the average exists before any reading; holds at most eleven values, since
     * one is dropped only when more than ten are held, just before adding.
     */
    private final LinkedList<Double> history = new LinkedList<Double>();
    private int playersToSkip = 0;
    private int usersToSkip = 0;
    /**
     * 10,000,000 ns is 10 ms; the player loop stops at half of it.
     */
    private final long maxTime = 10000000; // 1/100 TH's Second, Max TPF to spend on tasks
    private final long tickInterval = 50; // In Milliseconds

    private long currentTime = 0;
    OmegaTimer() {
        history.add(20D);
    }

    @Override
    public void run() {
        final long startTime = System.nanoTime();
        final long currentTime = System.currentTimeMillis();
        long timeSpent = (startTime - lastPoll) / 1000; // 1000 because it's micro secs
        if (timeSpent == 0) {
            // Avoid dividing by zero
            timeSpent = 1;
        }
        if (history.size() > 10) {
            history.remove();
        }
        // With 2,500,000 microseconds since the last run, 50 * 1,000,000 / 2,500,000 = 20.0; a
        // zero gap forced to 1 gives 50,000,000, which the check below drops.
        final double tps = tickInterval * 1000000D / timeSpent;
        if (tps <= 21) {
            // Ignore implausibly high readings
            history.add(tps);
        }
        lastPoll = startTime;
        int count = 0;

        for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
            count++;
            if (playersToSkip > 0) {
                playersToSkip--;
            } else {
                if (((count % 10) == 0)) { // only check every 10 users so you don't immediately go over the limit
                    if (System.nanoTime() - startTime > maxTime / 2) {
                        // Stopping at the 20th player stores 19, so the next run passes over the
                        // first 19 before processing again.
                        playersToSkip = count - 1;
                        break;
                    }
                }
                try {
                    User user = Omega.getInstance().getUserByID(player.getUniqueId().toString());
                    onlineUsers.add(user.getName());
                    user.setLastOnlineActivity(currentTime);
                    user.checkActivity();
                    this.currentTime = currentTime;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        count = 0;
        Iterator<String> iterator = onlineUsers.iterator();
        while (iterator.hasNext()) {
            count++;
            if (usersToSkip > 0) {
                usersToSkip--;
                continue;
            }

            if (((count % 10) == 0)) { // only check every 10 users so you don't immediately go over the limit
                if (System.nanoTime() - startTime > maxTime) {
                    usersToSkip = count - 1;
                    break;
                }
            }
            User user = Omega.getInstance().getUserByName(iterator.next());
            // Players processed above were given currentTime, so only a user not stamped this run
            // can pass the first test.
            if (user.getLastOnlineActivity() < currentTime && user.getLastOnlineActivity() > user.getLastLogout()) {
                // User just expired
                if (!user.isHidden()) {
                    user.setLastLogout(user.getLastOnlineActivity());
                }
                iterator.remove();
                continue;
            }
            user.checkBanTimeout(currentTime);
            if (user.getTpaTime() > 0){
                user.setTpaTime(user.getTpaTime() - 1);
            }
            else if (user.getTpaTime() != -1){
                // A count of exactly -1 is left alone; any other non-positive value clears the
                // pending request.
                user.setTPAUser(null);
            }
        }

        if (Omega.getInstance().getSchedulers().size() > 0){
            for (int taskId : Omega.getInstance().getSchedulers()) {
                if (Bukkit.getScheduler().isCurrentlyRunning(taskId)){
                    // Do nothing, it is running
                }
                else {
                    Bukkit.getScheduler().cancelTask(taskId);
                }
            }
        }

        if (Omega.getInstance().getSettings().getCommandDelayPlayers().size() > 0){
            Set<String> players = Omega.getInstance().getSettings().getCommandDelayPlayers().keySet();
            for (String playerName : players){
                // Counts are not removed at zero here, so they keep falling below it.
                int time = Omega.getInstance().getSettings().getCommandDelayPlayers().get(playerName) - 1;
                // Overwrite the existing entry so the key set is not modified while iterating
                Omega.getInstance().getSettings().addCommandDelayPlayer(playerName, time);
            }
        }

        // Write a log when the server is lagging heavily
        if (this.getAverageTPS() < 5){
            Omega.getInstance().getOmegaLogger().createLog();
        }
    }

    public double getAverageTPS() {
        double avg = 0;
        for (final Double value : history) {
            if (value != null) {
                avg += value;
            }
        }
        // history never empties, so this never divides by zero; readings 20 and 18 average to 19.
        avg /= history.size();
        return avg;
    }

    public long getCurrentTime(){
        return this.currentTime;
    }
}
