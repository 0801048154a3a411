// Stand-in for Forge 1.12.2's FMLPreInitializationEvent: gives the mod its config file.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configFile;

    public FMLPreInitializationEvent(File configFile) { this.configFile = configFile; }

    public File getSuggestedConfigurationFile() { return configFile; }
}
