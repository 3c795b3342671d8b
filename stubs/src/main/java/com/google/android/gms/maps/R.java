package com.google.android.gms.maps;

public final class R {

	private R() {
	}

	public static final class attr {

		private attr() {
		}

		public static final int ambientEnabled = 2130968643;

		public static final int cameraBearing = 2130968751;

		public static final int cameraMaxZoomPreference = 2130968752;

		public static final int cameraMinZoomPreference = 2130968753;

		public static final int cameraTargetLat = 2130968754;

		public static final int cameraTargetLng = 2130968755;

		public static final int cameraTilt = 2130968756;

		public static final int cameraZoom = 2130968757;

		public static final int latLngBoundsNorthEastLatitude = 2130969205;

		public static final int latLngBoundsNorthEastLongitude = 2130969206;

		public static final int latLngBoundsSouthWestLatitude = 2130969207;

		public static final int latLngBoundsSouthWestLongitude = 2130969208;

		public static final int liteMode = 2130969306;

		public static final int mapType = 2130969309;

		public static final int uiCompass = 2130969806;

		public static final int uiMapToolbar = 2130969807;

		public static final int uiRotateGestures = 2130969808;

		public static final int uiScrollGestures = 2130969809;

		public static final int uiScrollGesturesDuringRotateOrZoom = 2130969810;

		public static final int uiTiltGestures = 2130969811;

		public static final int uiZoomControls = 2130969812;

		public static final int uiZoomGestures = 2130969813;

		public static final int useViewLifecycle = 2130969817;

		public static final int zOrderOnTop = 2130969850;
	}

	public static final class id {

		private id() {
		}

		public static final int hybrid = 2131296779;

		public static final int none = 2131297043;

		public static final int normal = 2131297044;

		public static final int satellite = 2131297163;

		public static final int terrain = 2131297292;
	}

	public static final class styleable {

		private styleable() {
		}

		public static final int[] MapAttrs = {
				2130968643,
				2130968751,
				2130968752,
				2130968753,
				2130968754,
				2130968755,
				2130968756,
				2130968757,
				2130969205,
				2130969206,
				2130969207,
				2130969208,
				2130969306,
				2130969309,
				2130969806,
				2130969807,
				2130969808,
				2130969809,
				2130969810,
				2130969811,
				2130969812,
				2130969813,
				2130969817,
				2130969850
		};

		public static final int MapAttrs_ambientEnabled = 0;

		public static final int MapAttrs_cameraBearing = 1;

		public static final int MapAttrs_cameraMaxZoomPreference = 2;

		public static final int MapAttrs_cameraMinZoomPreference = 3;

		public static final int MapAttrs_cameraTargetLat = 4;

		public static final int MapAttrs_cameraTargetLng = 5;

		public static final int MapAttrs_cameraTilt = 6;

		public static final int MapAttrs_cameraZoom = 7;

		public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8;

		public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9;

		public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10;

		public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11;

		public static final int MapAttrs_liteMode = 12;

		public static final int MapAttrs_mapType = 13;

		public static final int MapAttrs_uiCompass = 14;

		public static final int MapAttrs_uiMapToolbar = 15;

		public static final int MapAttrs_uiRotateGestures = 16;

		public static final int MapAttrs_uiScrollGestures = 17;

		public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18;

		public static final int MapAttrs_uiTiltGestures = 19;

		public static final int MapAttrs_uiZoomControls = 20;

		public static final int MapAttrs_uiZoomGestures = 21;

		public static final int MapAttrs_useViewLifecycle = 22;

		public static final int MapAttrs_zOrderOnTop = 23;
	}
}
