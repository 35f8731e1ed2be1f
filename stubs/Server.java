// Stand-in server program: runs the plugin in the worlds its arguments name, as players act on its console.
import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.*;
import org.bukkit.event.hanging.*;
import org.bukkit.event.hanging.HangingBreakEvent.RemoveCause;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    public static void main(String[] worlds) throws Exception {
        Bukkit.startServer(worlds);
        JavaPlugin plugin = JavaPlugin.load(new File("plugins"));
        for (Scanner console = new Scanner(System.in); console.hasNextLine();) {
            try {
                run(console.nextLine());
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        plugin.onDisable();
    }

    static void run(String... lines) throws ReflectiveOperationException {
        for (String line : lines) {
            String[] words = line.split(" ");
            Location at = words.length < 5 ? null : new Location(Bukkit.getWorld(words[1]),
                    Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
            switch (words[0]) {
                case "block" -> at.getBlock().setType(Material.valueOf(words[5]));
                case "place" -> {
                    Art art = Art.valueOf(words[5]);
                    BlockFace facing = BlockFace.valueOf(words[6]);
                    Painting painting = at.getWorld().spawn(at, Painting.class);
                    painting.setArt(art);
                    painting.setFacingDirection(facing);
                    call(new HangingPlaceEvent(painting), true);
                }
                case "break" -> {
                    Entity painting = Arrays.stream(at.getChunk().getEntities())
                            .filter(entity -> entity.getLocation().equals(at)).findFirst()
                            .orElseThrow(() -> new NoSuchElementException("no painting there"));
                    RemoveCause cause = RemoveCause.valueOf(words.length > 5 ? words[5] : "ENTITY");
                    // Entity breaks carry a null remover here, whereas a real server passes the
                    // entity that broke the painting.
                    call(cause == RemoveCause.ENTITY ? new HangingBreakByEntityEvent(painting, null)
                            : new HangingBreakEvent(painting, cause), false);
                }
                // Time advances only on a tick command, unlike a real server, which ticks on its
                // own about twenty times a second.
                case "tick" -> Bukkit.getScheduler().tick(Long.parseLong(words[1]));
                case "list" -> Bukkit.getWorlds().forEach(world -> world.getEntities().forEach(entity -> {
                    Painting painting = (Painting) entity;
                    Location place = painting.getLocation();
                    System.out.println(world.getName() + " " + place.getBlockX() + " " + place.getBlockY() + " "
                            + place.getBlockZ() + " " + painting.getArt() + " " + painting.getFacing());
                }));
                default -> throw new IllegalArgumentException("unknown command");
            }
        }
    }

    /** Calls the event; removes its painting if its cancelled state is as given. */
    private static void call(HangingEvent event, boolean removeIfCancelled) throws ReflectiveOperationException {
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() == removeIfCancelled) {
            event.getEntity().remove();
        }
    }
}
