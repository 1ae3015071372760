// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.craftbukkit.v1_7_R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_7_R1.EntityItem;
import net.minecraft.server.v1_7_R1.EntityLiving;
import net.minecraft.server.v1_7_R1.WorldServer;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** A world with no physics: blocks are air until placed, and a chunk is loaded once asked for */
public class CraftWorld implements World {
	private final CraftServer server;
	private final String name;
	private final WorldServer handle = new WorldServer(this);
	private final Map<String, Chunk> chunks = new LinkedHashMap<String, Chunk>();
	private final Map<String, Blk> blocks = new HashMap<String, Blk>();
	private long time;
	private boolean storm, thundering;

	public CraftWorld(CraftServer server, String name) {
		this.server = server;
		this.name = name;
		getChunkAt(getSpawnLocation());
	}

	public WorldServer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	/**
	 * Always 0, 64, 0 in this stub, whereas a real world returns the spawn point it has stored,
	 * which can be moved.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public long getTime() {
		return time % 24000;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	/**
	 * Ignores its argument in this stub, unlike the real server, which sets how many ticks the
	 * current weather lasts before it changes.
	 */
	public void setWeatherDuration(int ticks) {
	}

	/**
	 * Ignores its argument in this stub, unlike the real server, which sets how many ticks the
	 * thunder state lasts.
	 */
	public void setThunderDuration(int ticks) {
	}

	public List<Entity> getEntities() {
		List<Entity> list = new ArrayList<Entity>(getPlayers());
		for (net.minecraft.server.v1_7_R1.Entity e : handle.entityList) {
			list.add(e.getBukkitEntity());
		}
		return list;
	}

	public List<Player> getPlayers() {
		List<Player> list = new ArrayList<Player>();
		for (Player p : server.getOnlinePlayers()) {
			if (p.getWorld() == this) {
				list.add(p);
			}
		}
		return list;
	}

	public Chunk[] getLoadedChunks() {
		return chunks.values().toArray(new Chunk[0]);
	}

	public Chunk getChunkAt(Location location) {
		final int x = location.getBlockX() >> 4, z = location.getBlockZ() >> 4;
		Chunk chunk = chunks.get(x + "," + z);
		if (chunk == null) {
			chunks.put(x + "," + z, chunk = new Chunk() {
				public boolean isLoaded() {
					return true;
				}

				/** The signs in the chunk */
				public BlockState[] getTileEntities() {
					List<BlockState> list = new ArrayList<BlockState>();
					for (Blk b : blocks.values()) {
						if (b.lines != null && b.x >> 4 == x && b.z >> 4 == z) {
							list.add(b.getState());
						}
					}
					return list.toArray(new BlockState[0]);
				}
			});
		}
		return chunk;
	}

	public Block getBlockAt(Location location) {
		Blk b = blocks.get(location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ());
		return b != null ? b : new Blk(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	/** Mobs only */
	public Entity spawnEntity(Location location, EntityType type) {
		if (!type.isSpawnable()) {
			throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
		}
		EntityLiving mob = new EntityLiving(handle, type);
		mob.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		handle.addEntity(mob);
		return mob.getBukkitEntity();
	}

	/** The stack lies where it is dropped */
	public Item dropItemNaturally(Location location, ItemStack item) {
		EntityItem entity = new EntityItem(handle, item);
		entity.setLocation(location.getX(), location.getY(), location.getZ(), 0, 0);
		handle.addEntity(entity);
		return (Item) entity.getBukkitEntity();
	}

	private class Blk implements Block {
		final int x, y, z;
		Material type = Material.AIR;
		/** A sign's text, null for other blocks */
		String[] lines;

		Blk(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		public Material getType() {
			return type;
		}

		public boolean setType(Material type) {
			this.type = type;
			lines = type == Material.SIGN_POST || type == Material.WALL_SIGN ? new String[] { "", "", "", "" } : null;
			blocks.put(x + "," + y + "," + z, this);
			return true;
		}

		public BlockState getState() {
			return lines != null ? new SignState(this) : new State(this);
		}

		public Location getLocation() {
			return new Location(CraftWorld.this, x, y, z);
		}
	}

	private static class State implements BlockState {
		final Blk block;
		final Material type;

		State(Blk block) {
			this.block = block;
			type = block.type;
		}

		public boolean update() {
			return block.type == type;
		}
	}

	private static class SignState extends State implements Sign {
		private final String[] lines;

		SignState(Blk block) {
			super(block);
			lines = block.lines.clone();
		}

		public String[] getLines() {
			return lines;
		}

		public String getLine(int index) {
			return lines[index];
		}

		public void setLine(int index, String line) {
			lines[index] = line;
		}

		@Override
		public boolean update() {
			boolean same = super.update();
			if (same) {
				block.lines = lines.clone();
			}
			return same;
		}
	}
}
