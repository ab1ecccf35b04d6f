// Stand-in for Forge's capability attach event (not the real Forge): a second provider under one
// key is refused.
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.eventhandler.Event;

public class AttachCapabilitiesEvent<T> extends Event {
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        if (capabilities.putIfAbsent(key, provider) != null) {
            throw new IllegalStateException("Duplicate Capability Key: " + key + " " + provider);
        }
    }

    /**
     * Returns the live, modifiable map, whereas Forge hands out an unmodifiable view.
     */
    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
        return capabilities;
    }
}
