/*
 * Samples JVM heap figures and Metaspace usage at a fixed interval and hands each sample to a
 * caller-supplied consumer as one formatted text line. threadWatchMemoryInfo runs the same loop on
 * a new thread so the caller is not blocked.
 */
package com.xc.tool.utils;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.util.function.Consumer;

public class MemoryUtils {

    public static void threadWatchMemoryInfo(Integer queryTime, Integer sleepTime, Consumer<String> memoryInfoConsumer) {
        // The thread is started and not kept, so it cannot be joined or stopped from here; it ends
        // when the sample count runs out.
        new Thread(() -> {
            watchMemoryInfo(queryTime, sleepTime, memoryInfoConsumer);
        }).start();
    }

    /**
     * 根据指定的时间间隔回调内存使用情况。
     *
     * @param queryTime 查询次数
     * @param sleepTime 睡眠时间（毫秒）
     * @param memoryInfoConsumer 回调
     */
    public static void watchMemoryInfo(Integer queryTime, Integer sleepTime, Consumer<String> memoryInfoConsumer) {
        // Defaults are 1000 ms and 100 samples, about 100 seconds of watching.
        sleepTime = sleepTime == null ? 1000 : sleepTime;
        queryTime = queryTime == null ? 100 : queryTime;

        for (int i = 0; i < queryTime; i++) {
            // 查询间隔时间
            try {
                // Sleeping before the first reading means the first sample comes one interval
                // after the start. An interrupt ends the loop with a RuntimeException.
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

            // 获取当前内存使用情况
            long totalMemory = Runtime.getRuntime().totalMemory();
            // maxMemory is the upper limit the heap may grow to; totalMemory and freeMemory
            // describe the heap currently reserved.
            long maxMemory = Runtime.getRuntime().maxMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();

            // 将字节转换为兆字节
            double totalMemoryMB = totalMemory / 1024.0 / 1024.0;
            // Dividing twice by 1024 turns bytes into megabytes, so 268435456 bytes is printed as
            // 256.00.
            double maxMemoryMB = maxMemory  / 1024.0 / 1024.0;
            double freeMemoryMB = freeMemory  / 1024.0 / 1024.0;

            // 获取元数据区域(Metaspace)内存使用情况
            double metaspaceSizeMB = 0.0;
            for (MemoryPoolMXBean memoryPoolMXBean : ManagementFactory.getMemoryPoolMXBeans()) {
                // The figure stays 0.0 when no pool is named "Metaspace", as on JVMs that still
                // use a permanent generation.
                if ("Metaspace".equals(memoryPoolMXBean.getName())) {
                    metaspaceSizeMB = memoryPoolMXBean.getUsage().getUsed() / 1024.0 / 1024.0;
                }
            }

            // 回调内存使用情况（MB）
            memoryInfoConsumer.accept(String.format("已用内存: %.2f MB，最大内存: %.2f MB，可用内存: %.2f MB，元空间内存: %.2f MB", totalMemoryMB, maxMemoryMB, freeMemoryMB, metaspaceSizeMB));
        }
    }
}
