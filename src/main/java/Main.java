/*
 * A Bukkit plugin that records each painting whose placement is not cancelled in paintings.yml,
 * keyed by world name and block coordinates, and deletes that record when the painting breaks. One
 * second after the plugin is enabled, it goes through the records and respawns any painting that
 * is missing from a loaded chunk. The placement and break handlers and restorePaintings all share
 * the in-memory paintingsConfig, and each change is written to disk at once.
 * restoredPaintingLocations is filled by restorePaintings and trimmed by onHangingBreak.
 */
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Art;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Painting;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    private File paintingsFile;
    private FileConfiguration paintingsConfig;
    /**
     * Holds block-aligned locations with zero yaw and pitch. These are the paintings that
     * restorePaintings found or spawned. onHangingBreak removes an entry by rebuilding the
     * Location from block coordinates so that equals matches.
     */
    private Set<Location> restoredPaintingLocations = new HashSet<>();

    @Override
    public void onEnable() {
        // Must run before registerEvents, because both handlers read and write paintingsConfig.
        setupConfig();
        Bukkit.getPluginManager().registerEvents(this, this);
        // Restore one second (20 ticks) after enabling, once worlds are available
        Bukkit.getScheduler().runTaskLater(this, this::restorePaintings, 20L);
        getLogger().info("DLQuadro habilitado!");
    }

    @Override
    public void onDisable() {
        getLogger().info("DLQuadro desabilitado!");
    }

    /**
     * Creates the data folder and an empty file if needed, then loads it. If creating the file
     * fails, the error is only logged and loading still goes ahead, giving an empty configuration.
     */
    private void setupConfig() {
        paintingsFile = new File(getDataFolder(), "paintings.yml");
        if (!paintingsFile.exists()) {
            try {
                paintingsFile.getParentFile().mkdirs();
                if (paintingsFile.createNewFile()) {
                    getLogger().info("Criado arquivo paintings.yml");
                }
            } catch (IOException e) {
                getLogger().log(Level.SEVERE, "Não foi possível criar o arquivo paintings.yml!", e);
            }
        }
        paintingsConfig = YamlConfiguration.loadConfiguration(paintingsFile);
        // Guarantees the "paintings" section exists so restorePaintings can list its keys. It is
        // saved right away so the file on disk has it too.
        if (!paintingsConfig.isConfigurationSection("paintings")) {
            paintingsConfig.createSection("paintings");
            savePaintingsData();
        }
    }

    /**
     * MONITOR priority with ignoreCancelled means only placements that other listeners let through
     * get recorded. A painting in world "world" at block 10, 64, -5 is stored under
     * paintings.world_10_64_-5 with world, art and facing children. A later placement at the same
     * block overwrites that record.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onHangingPlace(HangingPlaceEvent event) {
        if (event.getEntity() instanceof Painting) {
            Painting painting = (Painting) event.getEntity();
            Location loc = painting.getLocation();
            Art art = painting.getArt();
            BlockFace facing = painting.getFacing();
            String locString = serializeLocation(loc);
            String path = "paintings." + locString;
            // The world name is stored on its own because deserializeLocation needs it to split
            // the key. World names may themselves contain underscores.
            paintingsConfig.set(path + ".world", loc.getWorld().getName());
            paintingsConfig.set(path + ".art", art.name());
            paintingsConfig.set(path + ".facing", facing.name());
            savePaintingsData();
        }
    }

    /**
     * HangingBreakByEntityEvent is a subclass of this event, so breaks from any cause reach this
     * handler. Setting the path to null deletes the whole record.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onHangingBreak(HangingBreakEvent event) {
        if (event.getEntity() instanceof Painting) {
            Painting painting = (Painting) event.getEntity();
            Location loc = painting.getLocation();
            String locString = serializeLocation(loc);
            if (paintingsConfig.contains("paintings." + locString)) {
                paintingsConfig.set("paintings." + locString, null);
                savePaintingsData();
                getLogger().info("Registro da pintura removido de " + locString + " (Causa: " + event.getCause().name() + ")");
                restoredPaintingLocations.remove(new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()));
            }
            if (event instanceof HangingBreakByEntityEvent) {
                Entity remover = ((HangingBreakByEntityEvent) event).getRemover();
            }
        }
    }

    /**
     * Runs once from the delayed task in onEnable. For each key, it rebuilds the location and
     * skips chunks that are not loaded. It then skips blocks that already hold a painting, parses
     * the art and facing, checks for a solid block behind the painting, and spawns it. Each failed
     * step adds to errors and moves on to the next key.
     */
    private void restorePaintings() {
        getLogger().info("Restaurando pinturas salvas...");
        ConfigurationSection section = paintingsConfig.getConfigurationSection("paintings");
        if (section == null || section.getKeys(false).isEmpty()) {
            getLogger().info("Nenhuma pintura encontrada para restaurar.");
            return;
        }

        int restored = 0;
        int skipped = 0;
        int errors = 0;

        for (String locString : section.getKeys(false)) {
            String basePath = "paintings." + locString;
            Location loc = deserializeLocation(locString, paintingsConfig.getString(basePath + ".world"));

            if (loc == null || loc.getWorld() == null) {
                getLogger().warning("Não foi possível desserializar ou encontrar o mundo para a localização: " + locString);
                errors++;
                continue;
            }

            // Chunk coordinates are block coordinates shifted right by 4, so x = -5 gives chunk
            // -1. Entries in unloaded chunks are not counted in any total and stay in the file.
            if (!loc.getWorld().isChunkLoaded(loc.getBlockX() >> 4, loc.getBlockZ() >> 4)) {
                continue;
            }

            // Skip if a painting already occupies the same block
            boolean alreadyExists = false;
            // Only the chunk that contains the location is scanned. A match on block coordinates
            // alone counts as already present, whatever the art or facing.
            for (Entity entity : loc.getChunk().getEntities()) {
                if (entity instanceof Painting) {
                    if (entity.getWorld().equals(loc.getWorld()) &&
                        entity.getLocation().getBlockX() == loc.getBlockX() &&
                        entity.getLocation().getBlockY() == loc.getBlockY() &&
                        entity.getLocation().getBlockZ() == loc.getBlockZ()) {
                        getLogger().fine("Pintura já existe (verificação de bloco) em " + locString + ", pulando restauração.");
                        alreadyExists = true;
                        break;
                    }
                }
            }

            if (alreadyExists) {
                restoredPaintingLocations.add(loc);
                skipped++;
                continue;
            }

            Art art;
            BlockFace facing;
            try {
                String artName = paintingsConfig.getString(basePath + ".art");
                String facingName = paintingsConfig.getString(basePath + ".facing");
                art = Art.valueOf(artName);
                facing = BlockFace.valueOf(facingName);
            } catch (IllegalArgumentException | NullPointerException e) {
                getLogger().warning("Dados inválidos para pintura em " + locString + ": " + e.getMessage());
                errors++;
                continue;
            }

            // The supporting wall is the block opposite the facing direction. For a painting
            // facing NORTH, this is the block to its south.
            Block supportBlock = loc.getBlock().getRelative(facing.getOppositeFace());

            if (supportBlock != null && supportBlock.getType().isSolid()) {
                World world = loc.getWorld();
                Painting newPainting = null;
                try {
                    // The painting is spawned first and then given its art and facing. Any
                    // exception along the way is logged and counted as an error instead of
                    // stopping the loop.
                    newPainting = world.spawn(loc, Painting.class);
                    if (newPainting != null) {
                         newPainting.setArt(art);
                         newPainting.setFacingDirection(facing);
                         getLogger().info("Pintura (SEM LAMBDA) '" + art.name() + "' restaurada em " + locString);
                        restoredPaintingLocations.add(loc);
                         restored++;
                    } else {
                         getLogger().warning("Spawn (SEM LAMBDA) retornou null para pintura em " + locString);
                         errors++;
                    }
                } catch (Exception e) {
                    getLogger().log(Level.SEVERE, "Exceção durante spawn/modify (SEM LAMBDA) para pintura em " + locString, e);
                    errors++;
                }

                // This runs whether or not the spawn succeeded, so the location is added to the
                // set even after a failed attempt. Only successful spawns raise restored.
                getLogger().info("Pintura '" + art.name() + "' restaurada (ou tentativa iniciada) em " + locString);
                restoredPaintingLocations.add(loc);

            } else {
                getLogger().warning("Bloco de suporte ausente ou não sólido para pintura em " + locString + ". Não foi possível restaurar.");
                errors++;
            }
        }

        // The skipped count covers paintings already present. Entries in unloaded chunks appear in
        // none of the three counts.
        getLogger().info("Restauração de pinturas concluída. Tentativas: " + restored + ", Já existentes/Puladas: " + skipped + ", Erros: " + errors);
    }

    /**
     * Write failures are logged, not thrown, and the in-memory configuration keeps the change
     * either way.
     */
    private void savePaintingsData() {
        try {
            paintingsConfig.save(paintingsFile);
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Não foi possível salvar o arquivo paintings.yml!", e);
        }
    }

    // Key format: <world>_<x>_<y>_<z>
    private String serializeLocation(Location loc) {
        // Uses block coordinates, so every position within a block gives the same key. Negative
        // values keep their sign, as in world_10_64_-5.
        return loc.getWorld().getName() + "_" + loc.getBlockX() + "_" + loc.getBlockY() + "_" + loc.getBlockZ();
    }

    /**
     * Removes the world name and one underscore from the front of the key, then splits the rest
     * into three integers. For example, the key my_world_1_2_-3 with world my_world gives
     * "1_2_-3", which becomes (1, 2, -3) at the block's corner. It returns null if the world is
     * missing or unknown, if there are not exactly three parts, or if any part is not a number.
     */
    private Location deserializeLocation(String locString, String worldName) {
        if (worldName == null || worldName.isEmpty()) {
            getLogger().warning("Nome do mundo ausente para a chave: " + locString);
            return null;
        }
        World world = Bukkit.getWorld(worldName);
        if (world == null) {
            getLogger().warning("Mundo '" + worldName + "' não encontrado para a chave: " + locString);
            return null;
        }

        String coordsStr = locString.substring(worldName.length() + 1);
        String[] parts = coordsStr.split("_");
        // The minus sign is not a separator, so negative coordinates still split into exactly
        // three parts.
        if (parts.length != 3) {
            getLogger().warning("Formato inválido para coordenadas na chave: " + locString);
            return null;
        }
        try {
            int x = Integer.parseInt(parts[0]);
            int y = Integer.parseInt(parts[1]);
            int z = Integer.parseInt(parts[2]);
            return new Location(world, x, y, z);
        } catch (NumberFormatException e) {
            getLogger().warning("Erro ao converter coordenadas para números na chave: " + locString);
            return null;
        }
    }
}
