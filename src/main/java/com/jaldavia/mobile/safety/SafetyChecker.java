/*
 * Decides whether the running process shows signs of a method-hooking framework by combining
 * independent checks: whether a known hook class can be loaded, whether any installed package
 * matches a fixed block list, whether the current call stack holds known hook frames, and whether
 * a named jar is mapped into process memory. The checks share only the static block list and need
 * no setup or call order. Each check catches its own errors and reports false, so one failing
 * check never throws to the caller.
 */
package com.jaldavia.mobile.safety;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dalvenix.core.util.ArrayUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SafetyChecker {

    /**
     * Exact package names compared against every installed application; a match on any single
     * entry makes hasSuspiciousApp report true.
     */
    private static String []blockedPackages = {
            "de.robv.android.xposed.installer",
            "io.va.exposed",
            "me.weishu.exp",
            "cn.mm.gk",
            "com.zhangkongapp.joke.bamenshenqi",
            "catch_.me.if_.you_.can_",
            "catch_.me1.if_.you_.can_",
            "com.saurik.substrate",
    };

    /**
     * Short-circuit OR: the checks run in the written order and the first one that returns true
     * skips all later ones, so the result is true as soon as any single sign is found.
     */
    public static boolean isHookDetected(Context context) {
        return hasXposedHelpers() //确认是否加载了xposed框架
                ||hasSuspiciousApp(context) //全盘搜索设备的所有安装app，是否有黑名单
                ||hasHookStackTrace() ///增加栈帧是否为hook的栈帧
                ||hasSubstrateStackTrace()//增加栈帧是否为substrate
                ||hasMappedLibrary("XposedBridge.jar");//检测进程中有无XposedBridge.jar文件
    }
    // method to check if the Xposed jar is loaded
    private static boolean hasXposedHelpers(){
        boolean bHook = false;
        try {
            // try to load the Xposed class
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();
            // Loads through the system class loader rather than the app's loader. A failure to
            // load lands in the catch and leaves bHook false.
            final Class<?> xposed = classLoader.loadClass("de.robv.android.xposed.XposedHelpers");
            if (xposed != null) {
                bHook = true;
            }
        } catch (Throwable e) {
            // the class doesn't exist so all good
        }
        return bHook;
    }

    //全盘搜索安装app黑名单
    private static boolean hasSuspiciousApp(Context context){
        try{
            // The list holds only the packages the platform lets this app see; a SecurityException
            // or any other failure while querying is caught and the method reports false.
            List<ApplicationInfo> infoList = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for(ApplicationInfo info:infoList){
                // Returns on the first installed package whose name is in blockedPackages, so
                // later packages are not examined.
                if (ArrayUtils.contains(blockedPackages,info.packageName)) return true;
            }
        }catch (Throwable e){
        }
        return false;
    }
    //方法进行增强检测，增加栈帧是否为hook的栈帧
    private static boolean hasHookStackTrace(){
        try {
            // Throwing and catching a fresh exception captures the current thread's call stack at
            // this point, so the loop sees every frame that led here, including any frames a
            // hooking layer has inserted.
            throw new Exception("xxx");
        } catch (Exception e) {
            try{
                for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                    if(stackTraceElement == null) continue;
                    // Either condition alone is enough: any method of the XposedBridge class, or a
                    // method named handleHookedMethod in any class.
                    if(  ("de.robv.android.xposed.XposedBridge".equals(stackTraceElement.getClassName()))
                            ||"handleHookedMethod".equals(stackTraceElement.getMethodName()) ){
                        return true;
                    }
                }
                return false;
            }catch (Throwable ex){
                return false;
            }
        }
    }
    //检测进程中有无XposedBridge.jar文件
    private  static boolean hasMappedLibrary(String pName){
        try{
            HashSet libraries = new HashSet();
            // Each line of /proc/<pid>/maps describes one memory mapping, with the mapped file
            // path as the last space-separated field; for a line ending in " /system/lib/libc.so"
            // the text after the last space, /system/lib/libc.so, is kept.
            String s = "/proc/" + android.os.Process.myPid() + "/maps";
            BufferedReader bufferedReader = new BufferedReader(new FileReader(s));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Only lines ending in .so or .jar are kept; the HashSet drops repeats, since one
                // file can be mapped several times.
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    int n = line.lastIndexOf(" ");
                    libraries.add(line.substring(n + 1));
                }
            }
            bufferedReader.close();
            Iterator<String> i = libraries.iterator();
            while (i.hasNext()) {
                String str = i.next();
                // Substring match, so pName may appear anywhere in the path, e.g.
                // "XposedBridge.jar" matches ".../framework/XposedBridge.jar".
                if (str.contains(pName)) {
                    return true;
                }
            }
        }catch (Throwable e){

        }
        return false;
    }
    //检测栈帧中是否有Substrate或Xposed的调用
    private static boolean hasSubstrateStackTrace(){
        boolean bDetected = false;
        try {
            throw new Exception("findhook");
        } catch (Exception e) {
            try{
                int zygoteInitCount = 0;
                for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                    // Counts ZygoteInit frames; a second one in the same stack is treated as a
                    // sign that Substrate is active, is logged through Log.wtf, and ends the scan.
                    if (stackTraceElement.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                        zygoteInitCount++;
                        if (zygoteInitCount == 2) {
                            Log.wtf("HookDetection", "Substrate is active on the device.");
                            bDetected = true;
                            break;
                        }
                    }
                    // Each of these three patterns needs both the class and the method name to
                    // match exactly, and any match ends the scan at once.
                    if (stackTraceElement.getClassName().equals("com.saurik.substrate.MS$2")
                            && stackTraceElement.getMethodName().equals("invoked")) {
                        bDetected = true;
                        break;
                    }
                    if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge")
                            && stackTraceElement.getMethodName().equals("main")) {
                        bDetected = true;
                        break;
                    }
                    if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge")
                            && stackTraceElement.getMethodName().equals("handleHookedMethod")) {
                        bDetected = true;
                        break;
                    }
                }
                return bDetected;
            }catch (Throwable ex){
                return false;
            }
        }
    }
}
