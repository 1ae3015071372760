/*
 * Shows floating text in the world by spawning, for each line, a horse with a visible custom name
 * and a wither skull it is attached to, and sending spawn and attach packets to players in that
 * world. Entity ids and server-side entities are kept so destroy can send a destroy packet and
 * remove them. Each show writes the position and text to the "holograms" YAML file under the
 * hologram's id. destroyPerm also unregisters the hologram from the settings and deletes that
 * entry. change and update both destroy and then show again at the stored location.
 */
package org.sysavik.omega;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_7_R1.Entity;
import net.minecraft.server.v1_7_R1.EntityHorse;
import net.minecraft.server.v1_7_R1.EntityPlayer;
import net.minecraft.server.v1_7_R1.EntityWitherSkull;
import net.minecraft.server.v1_7_R1.PacketPlayOutAttachEntity;
import net.minecraft.server.v1_7_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_7_R1.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_7_R1.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Hologram {

	private List<String> lines = new ArrayList<String>();
	/**
	 * Entity ids of every shown line, in skull-then-horse pairs, used to build the destroy packet.
	 */
	private List<Integer> ids = new ArrayList<Integer>();
	/**
	 * Guards show against spawning twice and makes destroy a no-op when nothing is shown.
	 */
	private boolean showing = false;
	private Location location;
	int id = 0;
	/**
	 * Lifetime in ticks of a timed show; 0 means untimed, and update uses it to choose which show
	 * to call.
	 */
	long tick = 0;


	List<Entity> entities = new ArrayList<Entity>();

	public Hologram(String[] lines) {
		this.lines.addAll(Arrays.asList(lines));
		List<Hologram> holograms = Omega.getInstance().getSettings().getHolograms();
		// one past the newest hologram's id, so a removed hologram's id is never handed out again
		id = holograms.isEmpty() ? 0 : holograms.get(holograms.size() - 1).id + 1;
		Omega.getInstance().getSettings().addHologram(this);
	}

	/**
	 * Needs a prior show, since show dereferences the stored location.
	 */
	public void change(String[] newLines) {
		destroy();
		lines = Arrays.asList(newLines);
		show(location);
	}

	public void change(List<String> newLines) {
		destroy();
		lines = newLines;
		show(location);
	}

	public void show(Location loc) {

		if(showing) return;
		if(loc.getChunk().isLoaded()) {

			// Integer division centres the stack on loc; for example, 3 lines give 3/2=1, so the
			// lines sit 0.23 above, at and 0.23 below loc, and 4 lines start at 0.46 above.
			Location first = loc.clone().add(0, (lines.size()/2) * 0.23, 0);

			for(int i = 0; i < lines.size(); i++) {

				ids.addAll(showLine(first.clone(), lines.get(i)));
				first.subtract(0, 0.23, 0);

			}

			showing = true;
			location = loc;
		}
		// Saves under holograms.<id> so destroyPerm can delete this exact entry by id.
		ConfigHandler holograms = new ConfigHandler("holograms");
		holograms.getConfig().set("holograms." + id + ".world", getLocation().getWorld().getName());
		holograms.getConfig().set("holograms." + id + ".x", getLocation().getX());
		holograms.getConfig().set("holograms." + id + ".y", getLocation().getY());
		holograms.getConfig().set("holograms." + id + ".z", getLocation().getZ());
		holograms.getConfig().set("holograms." + id + ".text", Util.convertHologramLines(getLines()));
		holograms.saveConfig();
	}

	public void show(Location loc, long ticks) {
		show(loc);

		// Kept so update can restart the timer with the same duration; it is reset to 0 once the
		// hologram is permanently destroyed.
		tick = ticks;
		new BukkitRunnable() {
			public void run() {
				destroyPerm();
				tick = 0;
			}
		}.runTaskLater(Omega.getInstance(), ticks);
	}

	public void destroy() {
		if(!showing) return;
		// The destroy packet takes a primitive int array, so the boxed ids are copied over.
		int[] entityIds = new int[ids.size()];

		for(int j = 0; j < entityIds.length; j++) {

			entityIds[j] = ids.get(j);
		}

		PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(entityIds);
		// Sent to every online player, not only those in the hologram's world.
		for(Player player : Bukkit.getOnlinePlayers()) {

			((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
		}

		showing = false;
		ids.clear();
		// The skulls and horses were also added to the server world in showLine, so they are
		// removed there as well.
		for(Entity ent : entities) {
			ent.getBukkitEntity().remove();
		}
		entities.clear();
	}

	public void destroyPerm() {
		// Unregistering first means a later lookup of the settings' list no longer finds this
		// hologram while it is torn down.
		Omega.getInstance().getSettings().removeHologram(this);
		destroy();
		location = null;
		ConfigHandler holograms = new ConfigHandler("holograms");
		holograms.getConfig().getConfigurationSection("holograms").set(String.valueOf(id), null);
		holograms.saveConfig();
	}

	private List<Integer> showLine(Location loc, String text) {

		WorldServer world = ((CraftWorld)loc.getWorld()).getHandle();

		// Wither skull the name-carrying horse is attached to
		EntityWitherSkull skull = new EntityWitherSkull(world);
		skull.setLocation(loc.getX(), loc.getY() + 1 + 55, loc.getZ(), 0, 0);
		((CraftWorld) loc.getWorld()).getHandle().addEntity(skull);
		
		EntityHorse horse = new EntityHorse(world);
		// The horse is placed one block below the skull it is attached to, both 55 blocks above
		// loc.
		horse.setLocation(loc.getX(), loc.getY() + 55, loc.getZ(), 0, 0);
		horse.setAge(-1700000);
		horse.setCustomName(text);
		horse.setCustomNameVisible(true);
		entities.add(horse);
		entities.add(skull);

		PacketPlayOutSpawnEntityLiving packet = new PacketPlayOutSpawnEntityLiving(horse);

		for(Player player : loc.getWorld().getPlayers()) {
			EntityPlayer nmsPlayer = ((CraftPlayer) player).getHandle();
			nmsPlayer.playerConnection.sendPacket(packet);
            // Sent after the spawn packet so the client already knows the horse when it is
            // attached to the skull.
            PacketPlayOutAttachEntity pa = new PacketPlayOutAttachEntity(0, horse, skull);
            nmsPlayer.playerConnection.sendPacket(pa);
		}

		return Arrays.asList(skull.getId(), horse.getId());
	}

	public void update() {
		destroy();
		if(tick > 0) {
			show(getLocation(), tick);
		}else {
			show(getLocation());
		}
	}

	public Location getLocation() {
		return location;
	}

	public List<String> getLines() {
		return lines;
	}
}
