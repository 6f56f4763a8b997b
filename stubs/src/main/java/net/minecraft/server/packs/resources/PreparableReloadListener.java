/*
 * Declares only the reload signature and its two helper types, with no behaviour of its own.
 */
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Stand-in for the game's two-phase resource reloader. */
public interface PreparableReloadListener {

    CompletableFuture<Void> reload(SharedState state, Executor prepExecutor,
                                   PreparationBarrier barrier, Executor applyExecutor);

    record SharedState(ResourceManager resourceManager) {}

    interface PreparationBarrier {
        <T> CompletableFuture<T> wait(T value);
    }
}
