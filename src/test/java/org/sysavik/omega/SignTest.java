/*
 * Tests shop signs that buy and sell items or experience, [Free] and [Kit] signs, colour codes on
 * signs, and /kit with its permission and cooldown. prepare writes two kits into config.yml. Signs
 * are placed through the server's place command, and clicking runs the plugin's handling as that
 * player. Alice is op throughout; Bob shows what a plain player gets.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Shop and kit signs, and kits */
public class SignTest extends OmegaTest {

	@Override
	protected void prepare() throws Exception {
		// starter has an empty permission and a 60 cooldown. tools needs kit.tools, mixes a name
		// ("stone") with ids and has one line with only two fields.
		write("plugins/Omega/config.yml", "kits:\n  starter:\n    permission: ''\n    cooldown: 60\n    items:\n    - 297 0 5\n"
				+ "  tools:\n    permission: kit.tools\n    cooldown: 0\n    items:\n    - stone 0 1\n    - 1 0\n    - 276 0 1\n");
	}

	private Sign sign(CraftPlayer player, String lines) {
		// The sign's lines are joined by "|". The block state is read back afterwards, so the
		// lines show what the plugin rewrote.
		run("place " + player.getName() + " WALL_SIGN " + lines);
		return (Sign) player.getLocation().getBlock().getState();
	}

	private int count(CraftPlayer player, Material material) {
		Integer amount = Util.getAllItems(player).get(material);
		// A material the player doesn't hold is missing from the map and counts as 0.
		return amount == null ? 0 : amount;
	}

	@Test
	public void buyAndSellSigns() {
		CraftPlayer alice = op("Alice");
		Sign buy = sign(alice, "[Buy]|5|stone|10");
		// A valid buy sign gets its first line coloured with the section sign and code 1.
		assertEquals("\u00a71[Buy]", buy.getLine(0));
		run("click Alice");
		assertEquals(5, count(alice, Material.STONE));
		assertEquals("[Shop]You bought 5 Stone for 10.0", last(alice));
		sign(alice, "[Sell]|3|stone|4");
		run("click Alice");
		assertEquals(2, count(alice, Material.STONE));
		say(alice, "/balance");
		// Worked out: a start of 100, minus 10 for buying and plus 4 for selling, gives 94.
		assertEquals("Balance: 94.0", last(alice));
		sign(alice, "[Buy]|1|stone|1000");
		run("click Alice");
		assertEquals("Not enough money!", last(alice));
		// A standing "sign" block works as well as a wall sign.
		run("place Alice sign [Buy]|1|diamond|1");
		run("click Alice");
		assertEquals(1, count(alice, Material.DIAMOND));
		// This fills the inventory, so the 3 dirt bought next can't fit and must show up as a
		// dropped item in the world.
		alice.getInventory().addItem(new ItemStack(Material.DIRT, 64 * 36));
		sign(alice, "[Buy]|3|dirt|1");
		run("click Alice");
		Item dropped = (Item) alice.getWorld().getEntities().get(1);
		assertEquals(Material.DIRT + " 3", dropped.getItemStack().getType() + " " + dropped.getItemStack().getAmount());
		// An empty price field gives the invalid-price message.
		sign(alice, "[Buy]|5|stone|");
		run("click Alice");
		assertEquals("This sign's price is invalid.", last(alice));
	}

	@Test
	public void expSignsTradeExperience() {
		CraftPlayer alice = op("Alice");
		sign(alice, "[Buy]|20|exp|5");
		run("click Alice");
		assertEquals(1, alice.getLevel());
		sign(alice, "[Sell]|20|exp|5");
		run("click Alice");
		assertEquals(0, alice.getLevel());
		// Buying 20 exp for 5 and selling it back for 5 gives 100 − 5 + 5. The balance then reads
		// 100.
		assertEquals("[Shop]You sold 20 exp for 5.0", last(alice));
		run("click Alice");
		assertEquals("You don't have enough exp.", last(alice));
		say(alice, "/balance");
		assertEquals("Balance: 100.0", last(alice));
	}

	@Test
	public void freeKitAndColouredSigns() {
		CraftPlayer alice = op("Alice");
		sign(alice, "[Free]|nosuchitem");
		run("click Alice");
		// An unknown item must not open the Free inventory.
		assertFalse(got(alice, "(open Free)"));
		sign(alice, "[Free]|stone");
		run("click Alice");
		assertEquals("Free", alice.getOpenInventory().getTopInventory().getTitle());
		// Slot 35 of the Free inventory holds a full stack of 64.
		assertEquals(64, alice.getOpenInventory().getTopInventory().getItem(35).getAmount());
		sign(alice, "[Kit]|tools");
		run("click Alice");
		assertEquals(1, count(alice, Material.DIAMOND_SWORD));
		assertEquals("\u00a74red", sign(alice, "&4red").getLine(0));
		CraftPlayer bob = join("Bob");
		// Without omega.sign.colored, Bob's buy sign keeps a plain "[Buy]" header.
		assertEquals("[Buy]", sign(bob, "[Buy]|1|stone|1").getLine(0));
		run("perm Bob omega.sign.colored");
		// Once Bob has the permission, his "&1" text stays literal on the sign.
		assertEquals("&1[Buy]", sign(bob, "&1[Buy]|1|stone|1").getLine(0));
	}

	@Test
	public void kitsListGiveAndCoolDown() throws Exception {
		CraftPlayer alice = op("Alice");
		say(alice, "/kit");
		assertEquals("Kits: starter, tools", last(alice));
		say(alice, "/kit tools");
		assertEquals(1, count(alice, Material.DIAMOND_SWORD));
		// Giving the tools kit must log a warning about the item line given by name.
		assertTrue(console().contains("Kit tools has a string for a id."));
		say(alice, "/kit starter");
		assertTrue(got(alice, "That kit is still on cooldown for 60 seconds"));
		assertEquals("That kit is still on cooldown for 60 seconds", last(alice));
		// The starter kit is handed out (5 bread), and the 60-second cooldown notice is the last
		// message.
		assertEquals(5, count(alice, Material.BREAD));
		Thread.sleep(1100);
		say(alice, "/kit Starter");
		// Just over a second later, the same kit in another case still gives nothing more.
		assertEquals(5, count(alice, Material.BREAD));
		CraftPlayer bob = join("Bob");
		run("perm Bob omega.kit");
		say(bob, "/kit");
		// With only omega.kit, Bob isn't shown tools, which needs kit.tools.
		assertEquals("Kits: starter", last(bob));
	}
}
