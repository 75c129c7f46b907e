/*
 * Runs examplemod through NeoForge's event flow. A bus and a container are made for each mod,
 * ExampleMod is built, and registry events are fired on each bus. The run checks that Apollib's
 * config condition serializer and the gem-set datapack registry were registered. It decodes a
 * datapack condition that reads examplemod's enabled option, and tries isModLoaded and
 * Apollib.registry. After the config screen is played, the same condition is tested again to show
 * that it follows the live config.
 */
package dev.worldgen.examplemod;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.apollib.platform.neoforge.ApollibNeoforge;
import dev.worldgen.apollib.platform.neoforge.ConfigResourceCondition;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.NewDatapackRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Plays NeoForge's part: a bus and container for each mod, the mods constructed, the registry events fired.
 * Then examplemod uses the library and the player opens its config screen.
 */
public class NeoforgeExample {
    public static void main(String[] args) throws Exception {
        IEventBus apollibBus = BusBuilder.builder().build();
        ModList.get().add(new ModContainer(Apollib.MOD_ID, apollibBus));
        // ApollibNeoforge is built with Apollib's own bus; the serializer check below shows that
        // it answers the RegisterEvent posted there.
        new ApollibNeoforge(apollibBus);
        IEventBus exampleBus = BusBuilder.builder().build();
        // examplemod's container is added before the mod is built, and isModLoaded later reports
        // it as loaded.
        ModList.get().add(new ModContainer(ExampleMod.MOD_ID, exampleBus));
        ExampleMod mod = new ExampleMod(ExampleGame.ITEMS);

        // One event object is posted on both buses, so getRegistries collects what either mod
        // added.
        NewDatapackRegistryEvent datapackRegistries = new NewDatapackRegistryEvent();
        for (IEventBus bus : List.of(apollibBus, exampleBus)) {
            // Each bus gets one RegisterEvent for the condition serializers and one for the items.
            for (Registry<?> registry : List.of(NeoForgeRegistries.CONDITION_SERIALIZERS, ExampleGame.ITEMS)) {
                bus.post(new RegisterEvent(registry));
            }
            bus.post(datapackRegistries);
        }
        Identifier config = Identifier.parse("apollib:config");
        System.out.println("condition serializer " + config + " is ConfigResourceCondition.CODEC: "
                + (NeoForgeRegistries.CONDITION_SERIALIZERS.getValue(config) == ConfigResourceCondition.CODEC));
        System.out.println("datapack registries added: " + datapackRegistries.getRegistries().keySet());
        ExampleGame.printEntries(mod);

        // The lambda reads the holder's state each time it is called, not a value fixed at this
        // point.
        Apollib.addResourceCondition(mod.registrar.createId("enabled"), () -> mod.config.getState().enabled);
        // type names the serializer, and key names the condition added just above.
        JsonObject json = JsonParser.parseString("{\"type\": \"apollib:config\", \"key\": \"examplemod:enabled\"}").getAsJsonObject();
        // The serializer's codec turns the JSON into an ICondition; orElseThrow ends the run on a
        // decode error.
        ICondition condition = NeoForgeRegistries.CONDITION_SERIALIZERS.getValue(Identifier.parse(json.get("type").getAsString()))
                .codec().parse(JsonOps.INSTANCE, json).result().orElseThrow();
        // This tests the enabled value loaded from the file, which is true by default.
        System.out.println("datapack condition " + json + " decodes to " + condition + ", which tests " + condition.test(ICondition.IContext.EMPTY));

        System.out.println("isModLoaded(examplemod): " + Apollib.isModLoaded(ExampleMod.MOD_ID) + ", isModLoaded(othermod): " + Apollib.isModLoaded("othermod"));
        RegistryAccess registries = new RegistryAccess.ImmutableRegistryAccess(List.of(ExampleGame.ITEMS));
        // The registry is looked up through a RegistryAccess that holds only the item registry.
        System.out.println("Apollib.registry(minecraft:item) is the item registry: " + (Apollib.registry(registries, ExampleGame.ITEMS.key()) == ExampleGame.ITEMS));

        ExampleGame.playConfigScreen(mod);
        // Done switched enabled off from its default, so this now tests false.
        System.out.println("the datapack condition now tests " + condition.test(ICondition.IContext.EMPTY));
    }
}
