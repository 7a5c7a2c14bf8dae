/*
 * Runs the whole plugin through the console harness. Each test empties the plugin folder and
 * captures standard output. It then starts the plugin, with some config.yml text swapped if
 * needed, feeds harness lines such as join, hit, hurt, wait and boss commands, and checks the
 * printed text. The tests cover the default files, the countdown, the health hologram, the spawn
 * and kill commands, usage and permission, mobs and effects on hits, rewards and removal on stop.
 */
package me.solrovo.boss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.craftbukkit.Main;
import org.junit.Before;
import org.junit.Test;

public class BossPluginTest {

    /**
     * clean empties this folder, so each start must write the default files again.
     */
    private static final Path FOLDER = Paths.get("plugins", "AkyloffBoss");
    /**
     * The boss as the world prints it on add and remove, used to spot a spawn or a removal.
     */
    private static final String BOSS = "WITHER_SKELETON at world 0.5 64.0 0.5, health 300.0/300.0, glowing, holding 1 x DIAMOND_SWORD (damage 5), tagged [CustomEntity]";
    /**
     * Regex for one helper mob at the join spot of a player; split counts its matches.
     */
    private static final String MOBS = "added (ZOMBIE|SKELETON) at world 0.0 64.0 0.0,";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void clean() throws Exception {
        // listFiles gives null before the first run creates the folder.
        File[] files = FOLDER.toFile().listFiles();
        if (files != null)
            for (File file : files)
                file.delete();
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    // With replacements, the shipped config.yml has each text replaced by the one after it.
    private void start(String... replacements) throws Exception {
        if (replacements.length > 0) {
            String config = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8);
            // Replacements must come in from, to pairs.
            for (int i = 0; i < replacements.length; i += 2)
                config = config.replace(replacements[i], replacements[i + 1]);
            // Writing config.yml before the start means the plugin finds it and does not copy the
            // bundled one.
            Files.createDirectories(FOLDER);
            Files.write(FOLDER.resolve("config.yml"), config.getBytes(StandardCharsets.UTF_8));
        }
        Main.start();
    }

    private void startWithBoss(String chance) throws Exception {
        // Changes the third value of the "300, 2, 20, true" line, which these tests use as the
        // chance, then spawns the boss with Steve online; wait 1 lets the spawn run on a tick.
        start("300, 2, 20, true", "300, 2, " + chance + ", true");
        run("join Steve", "boss spawn", "wait 1");
    }

    private String run(String... lines) throws Exception {
        // Output is cleared first, so the result holds only what these lines printed.
        out.reset();
        for (String line : lines)
            Main.run(line);
        return out.toString("UTF-8");
    }

    private static void assertShows(String output, String... texts) {
        for (String text : texts)
            assertTrue(output, output.contains(text));
    }

    @Test
    public void startWritesTheDefaultFilesAndBuildsTheManager() throws Exception {
        start();
        // Default config: 300 seconds, the spawn point, no boss yet and the counts of its entries.
        assertShows(out.toString("UTF-8"), "[DEBUG] BossManager{time=300, location=world 0.5 64.0 0.5, wither=null, entities=2, items=1, commands=1");
        for (String name : new String[] {"config.yml", "data.yml"})
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources", name)), Files.readAllBytes(FOLDER.resolve(name)));
    }

    @Test
    public void countdownSpawnsOnTheRunAfterZeroAndADeathWithNoKillerResetsIt() throws Exception {
        // With time-update at 2, no boss exists after 2 seconds of ticks; it appears only in the
        // third second.
        start("time-update: 300", "time-update: 2");
        run("join Steve");
        assertFalse(run("wait 2").contains(BOSS));
        assertShows(run("wait 1"), "added " + BOSS, "[Steve] §4The boss has spawned!");

        // With no player named the boss has no killer, so the message names the world and the
        // countdown restarts at 00:00:02.
        assertShows(run("hit 300"), "[Steve] §a§7the world killed the boss. The next one comes in 00:00:02.");
        assertFalse(run("wait 2").contains(BOSS));
        assertShows(run("wait 1"), "added " + BOSS);
    }

    @Test
    public void hologramShowsTheBossHealthUntilItIsGone() throws Exception {
        start();
        run("boss spawn", "wait 1");
        // The hologram sits 2.9 blocks above the spawn point, 64.0 to 66.9, and its text follows
        // health: 300, then 250 after hit 50.
        assertEquals("hologram at world 0.5 66.9 0.5: §c§lBoss §f300 HP\n", run("holograms"));
        assertEquals("hologram at world 0.5 66.9 0.5: §c§lBoss §f250 HP\n", run("hit 50", "holograms"));
        // Once the boss is killed and a second passes, the hologram is deleted, so holograms
        // prints nothing after the deletion line.
        assertTrue(run("boss kill", "wait 1", "holograms").endsWith("hologram deleted at world 0.5 66.9 0.5\n"));
    }

    @Test
    public void spawnCommandSpawnsOnlyOneBoss() throws Exception {
        start();
        assertShows(run("boss spawn", "wait 1"), "added " + BOSS);
        // A second spawn only sends the refusal; nothing else is printed.
        assertEquals("[console] §cThe boss is already alive.\n", run("boss spawn", "wait 1"));
    }

    @Test
    public void killCommandRemovesTheBossAndNamesTheSender() throws Exception {
        start();
        // Steve joins with the op flag, which the kill permission needs.
        run("join Steve op", "boss spawn", "wait 1");
        assertShows(run("as Steve boss kill"), "removed " + BOSS, "[Steve] §aSteve killed the boss. The next one comes in 00:05:00.");
        // Lookup ignores case, so KILL finds kill.
        assertEquals("[console] §cThere is no boss to kill.\n", run("boss KILL"));
    }

    @Test
    public void bossCommandShowsUsageChecksPermissionAndCompletes() throws Exception {
        start();
        // One description line per subcommand, in registration order.
        String usage = "[console] §e/boss spawn §7- spawn the boss now\n[console] §e/boss kill §7- remove the boss\n";
        assertEquals(usage, run("boss"));
        // An unknown subcommand gets the same usage as none at all.
        assertEquals(usage, run("boss nonsense"));
        run("join Alex");
        // Alex joins without op, so the permission check refuses him.
        assertEquals("[Alex] §cYou have no permission.\n", run("as Alex boss spawn", "wait 1"));
        // "s" completes to spawn only; an empty word offers every subcommand.
        assertEquals("[spawn]\n[spawn, kill]\n", run("tab boss s", "tab boss "));
    }

    @Test
    public void bossHittingAPlayerSpawnsMobsAndGivesEffects() throws Exception {
        startWithBoss("100");
        String output = run("hurt Steve");
        // split with limit -1 keeps trailing pieces, so the piece count minus one is the number of
        // mob lines: two.
        assertEquals(output, 2, output.split(MOBS, -1).length - 1);
        assertShows(output, "Steve gets effect SLOW amplifier 1 for 100 ticks\nSteve gets effect WITHER amplifier 0 for 60 ticks",
                "effect MOBSPAWNER_FLAMES at world 0.0 64.0 0.0\neffect SMOKE at world 0.0 64.0 0.0");
    }

    @Test
    public void playerHittingTheBossSpawnsMobsAndGivesEffects() throws Exception {
        startWithBoss("100");
        // Here Steve damages the boss, so the effects play at the boss location, 0.5 64.0 0.5.
        String output = run("hit Steve 10");
        assertEquals(output, 2, output.split(MOBS, -1).length - 1);
        assertShows(output, "Steve gets effect SLOW amplifier 1", "effect MOBSPAWNER_FLAMES at world 0.5 64.0 0.5\neffect SMOKE at world 0.5 64.0 0.5");
    }

    @Test
    public void chanceZeroSpawnsNoMobs() throws Exception {
        startWithBoss("0");
        String output = run("hurt Steve", "hit Steve 10");
        assertFalse(output, output.matches("(?s).*" + MOBS + ".*"));
        // Three pieces mean two SLOW lines, one per hit, so effects still apply when the chance is
        // 0.
        assertEquals(output, 3, output.split("Steve gets effect SLOW", -1).length);
    }

    @Test
    public void bossDeathRewardsTheKiller() throws Exception {
        // Min and max are both set to 3 and the chance to 100, so the reward is always 3 diamonds.
        start("min-amount: 1", "min-amount: 3", "max-amount: 5", "max-amount: 3", "chance: 50", "chance: 100");
        run("join Steve", "join Alex", "boss spawn", "wait 1");
        // Alex gets the kill message as well, and the eco line shows the reward command reached
        // the console, where the harness has no such command.
        assertShows(run("hit Steve 300"), "[Alex] §aSteve killed the boss. The next one comes in 00:05:00.",
                "Steve gets item 3 x DIAMOND named §bBoss diamond [§7Taken from the boss]", "Unknown command: eco give Steve 500");
    }

    @Test
    public void stopRemovesTheBoss() throws Exception {
        start();
        run("boss spawn", "wait 1");
        out.reset();
        // onDisable must remove a living boss.
        Main.stop();
        assertShows(out.toString("UTF-8"), "removed " + BOSS);
    }
}
