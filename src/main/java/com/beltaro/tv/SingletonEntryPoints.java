package com.beltaro.tv;

import app.di.AppEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.download.RecorderEntryPoint;
import app.download.DownloadManagerEntryPoint;

/** Singleton component combining the app's Hilt entry points. */
public abstract class SingletonEntryPoints implements
    CrystalPlayApp.OkHttpEntryPoint,
    CrystalPlayApp.ImageCacheEntryPoint,
    AppEntryPoint,
    RecorderEntryPoint,
    DownloadManagerEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent
    {}
