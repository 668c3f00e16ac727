/*
 * Keeps two shared maps keyed by Resource class: one holds a pool of beans stamped with their load
 * time, the other an integer pool key. getResourceList takes fresh copies from the pool for ids in
 * the class's pool list. It collects the missing or stale ids, loads them in one reflective batch,
 * loads any leftovers one by one, and stores the results back in the pool. A daemon Timer runs
 * each pool's reap task, which drops stale copies and calls terminate on them. setupResourcePool
 * installs a pool and preloads it; updateResource and deleteResource only act once a pool exists.
 */
package com.tortevel.resource;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves the beans of each Resource class from an in-memory pool. A copy is served until it is
 * older than the pool timeout, then loaded again through the class's static loadResource(int) and
 * loadResourceList(int[]). A class whose pool was never set up is served from the database.
 */
public class ResourceManager {

	// Class -> ResourcePool
	private static HashMap poolMap = new HashMap();
	// Class -> Integer
	private static HashMap poolKeyMap = new HashMap();
	/**
	 * Shared counter behind renewPoolKey. It only grows, so each renewal hands out a key no class
	 * currently holds, until the counter wraps.
	 */
	private static int lastPoolKey = 0;
	// daemon, so that it does not keep the JVM alive
	private static Timer reaper = new Timer("ResourceManager reaper", true);

	/**
	 * A pooled bean with the time it entered the pool. put always stamps the current time, so a
	 * re-put copy lives a full timeout again.
	 */
	private static class PooledResource {
		Resource resource;
		long loadTime;

		PooledResource(Resource resource) {
			this.resource = resource;
			this.loadTime = System.currentTimeMillis();
		}
	}

	private static class ResourcePool {
		HashMap resourceMap = new HashMap();
		/**
		 * Age in milliseconds at which a copy counts as stale. With 0, every copy is stale as soon
		 * as it is stored.
		 */
		long poolTimeout;
		TimerTask reapTask;

		synchronized Resource get(int id) {
			PooledResource pooled = (PooledResource) resourceMap.get(Integer.valueOf(id));
			// A stale copy is reported as absent but left in the map, because removing it and
			// calling terminate belongs to reap. The caller then loads a new copy, and put
			// overwrites the stale one.
			if (pooled == null || System.currentTimeMillis() - pooled.loadTime >= poolTimeout) {
				return null;
			}
			return pooled.resource;
		}

		synchronized void put(Resource resource) {
			resourceMap.put(Integer.valueOf(resource.getId()), new PooledResource(resource));
		}

		synchronized void remove(int id) {
			resourceMap.remove(Integer.valueOf(id));
		}

		synchronized void reap() {
			// Removing through the iterator avoids a ConcurrentModificationException. terminate
			// runs while the pool lock is held, so a get on the same pool waits for it.
			Iterator iterator = resourceMap.values().iterator();
			while (iterator.hasNext()) {
				PooledResource pooled = (PooledResource) iterator.next();
				if (System.currentTimeMillis() - pooled.loadTime >= poolTimeout) {
					iterator.remove();
					pooled.resource.terminate();
				}
			}
		}
	}

	// ======================================================================================================
	// Pool keys
	// ======================================================================================================

	public static synchronized int getPoolKey(Class c) {
		// The first request for a class creates its key, so every class has a nonzero key from
		// then on.
		if (!poolKeyMap.containsKey(c)) {
			renewPoolKey(c);
		}
		return ((Integer) poolKeyMap.get(c)).intValue();
	}

	/*
	 * Never 0: the beans use 0 for no key taken yet
	 */
	public static synchronized void renewPoolKey(Class c) {
		lastPoolKey++;
		// Example: after Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE and climbs
		// through the negatives. When it reaches 0, it steps on to 1.
		if (lastPoolKey == 0) {
			lastPoolKey++;
		}
		poolKeyMap.put(c, Integer.valueOf(lastPoolKey));
	}

	public static synchronized boolean isPoolKeyExpired(Class c, int key) {
		// A bean holding a key taken before the last renewPoolKey for its class sees true here and
		// knows its derived data is out of date.
		return key != getPoolKey(c);
	}

	// ======================================================================================================
	// Pools
	// ======================================================================================================

	public static void setupResourcePool(Class c, int[] idList, long poolTimeout, long reapTimeout) {
		final ResourcePool pool = new ResourcePool();
		pool.poolTimeout = poolTimeout;
		pool.reapTask = new TimerTask() {
			public void run() {
				pool.reap();
			}
		};
		ResourcePool old;
		// The new pool replaces the old one under the class lock. After that, only the old pool's
		// reap task is still tied to it, and the task is cancelled below.
		synchronized (ResourceManager.class) {
			old = (ResourcePool) poolMap.put(c, pool);
		}
		if (old != null) {
			old.reapTask.cancel();
		}
		// The first reap runs reapTimeout ms after setup and then every reapTimeout ms. Timer
		// rejects a period that is zero or negative.
		reaper.schedule(pool.reapTask, reapTimeout, reapTimeout);
		// Preloads the ids. The new pool is already in poolMap, so the loaded copies land in it.
		getResourceList(c, idList);
	}

	private static synchronized ResourcePool getPool(Class c) {
		return (ResourcePool) poolMap.get(c);
	}

	/*
	 * The ids that c's pool serves now, asked of a new instance
	 */
	private static int[] getResourcePoolList(Class c) {
		try {
			// Needs a no-argument constructor that reflection can call. Any failure gives an empty
			// list, and then no id of the class is served.
			return ((Resource) c.getDeclaredConstructor().newInstance()).getResourcePoolList();
		} catch (Exception e) {
			return new int[0];
		}
	}

	private static Resource loadResource(Class c, int id) {
		try {
			// getMethod finds only public methods, and invoke with a null target requires
			// loadResource to be static. Any failure, including an exception thrown inside
			// loadResource, yields null.
			Method method = c.getMethod("loadResource", new Class[] { int.class });
			return (Resource) method.invoke(null, new Object[] { Integer.valueOf(id) });
		} catch (Exception e) {
			return null;
		}
	}

	private static Resource[] loadResourceList(Class c, int[] idList) {
		try {
			Method method = c.getMethod("loadResourceList", new Class[] { int[].class });
			Resource[] list = (Resource[]) method.invoke(null, new Object[] { idList });
			// A null array or any failure becomes an empty array, so the caller can always iterate
			// the result and fall back to single loads.
			return list == null ? new Resource[0] : list;
		} catch (Exception e) {
			return new Resource[0];
		}
	}

	public static Resource getResource(Class c, int id) {
		Resource[] list = getResourceList(c, new int[] { id });
		// null when the id is outside the pool list or when no load produced it.
		return list[0];
	}

	/*
	 * Aligned by position with idList; null for an id that the pool does not serve
	 */
	public static Resource[] getResourceList(Class c, int[] idList) {
		// A null list returns null. An empty list returns an empty array, since nothing is
		// missing.
		if (idList == null) {
			return null;
		}
		int[] poolList = getResourcePoolList(c);
		ResourcePool pool = getPool(c);
		Resource[] list = new Resource[idList.length];
		HashMap missing = new HashMap();
		for (int i = 0; i < idList.length; i++) {
			// Ids outside the pool list stay null and are never loaded.
			if (Resource.isInsideList(idList[i], poolList)) {
				list[i] = pool == null ? null : pool.get(idList[i]);
				if (list[i] == null) {
					// A map key per id merges duplicates, so a request for {5, 5} loads 5 only
					// once.
					missing.put(Integer.valueOf(idList[i]), null);
				}
			}
		}
		if (missing.isEmpty()) {
			return list;
		}

		int[] missingList = new int[missing.size()];
		Iterator iterator = missing.keySet().iterator();
		for (int i = 0; iterator.hasNext(); i++) {
			missingList[i] = ((Integer) iterator.next()).intValue();
		}
		// Batch results are matched by their own getId, not by position. Results for ids that were
		// not requested are ignored.
		Resource[] loaded = loadResourceList(c, missingList);
		for (int i = 0; i < loaded.length; i++) {
			if (loaded[i] != null && missing.containsKey(Integer.valueOf(loaded[i].getId()))) {
				missing.put(Integer.valueOf(loaded[i].getId()), loaded[i]);
			}
		}
		for (int i = 0; i < missingList.length; i++) {
			Integer id = Integer.valueOf(missingList[i]);
			// Ids the batch did not return are loaded one at a time. If that also fails, the id
			// stays null and is not pooled.
			if (missing.get(id) == null) {
				missing.put(id, loadResource(c, missingList[i]));
			}
			if (pool != null && missing.get(id) != null) {
				pool.put((Resource) missing.get(id));
			}
		}
		// Fills every gap, including repeats of an id, which all get the same instance.
		for (int i = 0; i < idList.length; i++) {
			if (list[i] == null) {
				list[i] = (Resource) missing.get(Integer.valueOf(idList[i]));
			}
		}
		return list;
	}

	/*
	 * r replaces the pooled copy of r.getId()
	 */
	public static void updateResource(Class c, Resource r) {
		ResourcePool pool = getPool(c);
		if (pool != null) {
			// Stores r with a fresh load time, so it stays in the pool for a full timeout from
			// now.
			pool.put(r);
		}
	}

	public static void deleteResource(Class c, int id) {
		ResourcePool pool = getPool(c);
		if (pool != null) {
			pool.remove(id);
		}
	}

}
