// Stand-in for Unity LevelPlay's LevelPlayAdInfo: what an ad event is about (nothing is read from it).
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
