// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

/** Runs repeating tasks on the server thread as ticks pass. */
public class BukkitScheduler {
	private static final class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private final Consumer<String> log;
	private long tick;

	public BukkitScheduler(Consumer<String> log) {
		this.log = log;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + delay, Math.max(1, period)));
		return tasks.size();
	}

	/** An exception in a task is printed; the task keeps its place. */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			tick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (task.next <= tick) {
					task.next += task.period;
					try {
						task.runnable.run();
					} catch (RuntimeException e) {
						log.accept("A repeating task threw: " + e);
						e.printStackTrace();
					}
				}
			}
		}
	}
}
