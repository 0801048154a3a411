/*
 * Holds the mod's settings in static fields that init fills from a Forge configuration file: an
 * EU-to-RF conversion ratio and two flags that disable module recipes. init loads or creates the
 * file, reads each value with its default, and saves only when the configuration reports changes.
 */
package com.example.powerutils.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public class ModConfig {
    /**
     * The static defaults stay in effect until init runs, and also if loading throws before a
     * field is assigned.
     */
    public static int ratioICTE = 8; // базовое значение
    public static boolean disableICModuleRecipe = false;
    public static boolean disableTEModuleRecipe = false;

    /**
     * Must run before the fields are read; a failure partway leaves later fields at their previous
     * values.
     */
    public static void init(File file) {
        // Создаём Configuration вручную
        Configuration config = new Configuration(file.getAbsoluteFile());
        try {
            // Читаем или создаём файл
            config.load();

            // Создаём свойство с дефолтным значением и описанием
            ratioICTE = config.getInt(
                    "RF for 1 EU",             // Имя свойства
                    "convert_ratio",              // Категория в конфиге
                    8,                       // Дефолтное значение
                    1,                       // Минимум
                    100,                     // Максимум
                    "Conversion ratio from EU to RF" // Описание в конфиге
            );
            disableICModuleRecipe = config.getBoolean("disableICModule", "recipes", false, "Disable IC2 module recipe");
            disableTEModuleRecipe = config.getBoolean("disableTEModule", "recipes", false, "Disable TE module recipe");
        } catch (Exception e) {
            // Errors are only printed, so a bad file never stops startup.
            System.out.println("[PowerUtils] Config load error: " + e.getMessage());
        } finally {
            // Сохраняем изменения (создаст файл, если его нет)
            if (config.hasChanged()) {
                // Saving happens in finally, so keys added with their defaults are written even
                // after a partial read.
                config.save();
            }
        }
    }
}
