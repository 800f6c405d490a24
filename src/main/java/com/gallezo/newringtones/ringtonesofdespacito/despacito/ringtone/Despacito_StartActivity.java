/*
 * Builds the start screen of a ringtone app. onCreate sets up the toolbar and five store-link
 * buttons, starts loading two native ads, a banner and an interstitial, and binds the start,
 * favourites and publisher-search buttons. Ads load asynchronously: each native ad's listener
 * inflates and fills its layout only when content arrives, and the banner container is made
 * visible only on load. The interstitial field is shared by loadInterstitial and showInterstitial.
 * It is first loaded in onCreate, shown after navigating to the main or favourites screen, and
 * reloaded whenever it is dismissed. Back needs two presses within two seconds to exit, and the
 * options menu handles the rate, privacy, share and more items.
 */
package com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.FavouriteStore;

public class Despacito_StartActivity extends AppCompatActivity {
	/**
	 * The three image views are the screen's navigation buttons and are bound in onCreate, so they
	 * are null before it runs.
	 */
	private ImageView moreView, startView, favouriteView;
	/**
	 * Created in onCreate with this activity as its context.
	 */
	private FavouriteStore helper;
	private Toolbar toolbar;

	/**
	 * Each container and inflated view is assigned only inside the matching native ad's
	 * onAdLoaded, so it stays null until that ad loads.
	 */
	LinearLayout nativeAdContainer1, nativeAdView1, nativeAdContainer2, nativeAdView2;
	NativeAd nativeAd1, nativeAd2;
	/**
	 * Shared by loadInterstitial, showInterstitial and the dismiss listener, and null until
	 * onCreate creates it.
	 */
	private InterstitialAd interstitialAd;
	private AdView adView1;

	private String tag = Despacito_StartActivity.class.getSimpleName();

	/**
	 * Requests a new ad only when none is loaded, so the calls from onCreate and after each
	 * dismissal never replace an ad that is ready. The null check covers calls made before
	 * onCreate assigns the field.
	 */
	final void loadInterstitial() {
		if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
			interstitialAd.loadAd();
		}
	}

	/**
	 * Does nothing when no ad is ready, so the navigation buttons never wait on an ad.
	 */
	public final void showInterstitial() {
		if ((interstitialAd != null) && (interstitialAd.isAdLoaded())) {
			interstitialAd.show();
		}
	}

	/**
	 * Set by the first back press and cleared two seconds later; a second press while it is true
	 * exits.
	 */
	private boolean exitPending = false;

	@Override
	public void onBackPressed() {
		// Example: a press at 0 s shows the toast, and a press at 1.5 s finds the flag set and
		// finishes through super. A press at 2.5 s finds the flag already cleared and only shows
		// the toast again.
		if (exitPending) {
			super.onBackPressed();
			return;
		}
		exitPending = true;
		Toast.makeText(this, "Please Click Back Again to Exit", Toast.LENGTH_SHORT).show();


		(new Handler()).postDelayed(new Runnable() {
			@Override
			public final void run() {
				exitPending = false;
			}}, 2000L);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or those lookups return null.
		setContentView(R.layout.dr_start_activity);

		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.app_name));
		// Installing the toolbar as the action bar is what lets onCreateOptionsMenu place its
		// items in it.
		setSupportActionBar(toolbar);




		// Marks each of the five views as selected; no other state is set on them here.
		findViewById(R.id.t1).setSelected(true);
		findViewById(R.id.t2).setSelected(true);
		findViewById(R.id.t3).setSelected(true);
		findViewById(R.id.t4).setSelected(true);
		findViewById(R.id.t5).setSelected(true);

		findViewById(R.id.app1).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Tries the store app's market: scheme first. If no activity handles it,
				// startActivity throws ActivityNotFoundException and the catch opens the same
				// listing as a web URL.
				Uri playStore = Uri.parse("market://details?id=com.gallezo.acdcringtonesfree.acdc.ringtone");
				Intent storeIntent = new Intent(Intent.ACTION_VIEW, playStore);
				// NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
				// NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task instead of on top of
				// this one.
				storeIntent.addFlags(
						Intent.FLAG_ACTIVITY_NO_HISTORY |
								Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
								Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(storeIntent);

				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.gallezo.acdcringtonesfree.acdc.ringtone")));
				}
			}
		});


		findViewById(R.id.app2).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Same market-then-web pattern as the first button, for a different listing.
				Uri playStore = Uri.parse("market://details?id=com.gallezo.newringtones.free.latest.ringtone");
				Intent storeIntent = new Intent(Intent.ACTION_VIEW, playStore);
				storeIntent.addFlags(
						Intent.FLAG_ACTIVITY_NO_HISTORY |
								Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
								Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(storeIntent);

				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.gallezo.newringtones.free.latest.ringtone")));
				}
			}
		});


		findViewById(R.id.app3).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Same market-then-web pattern, for a different listing.
				Uri playStore = Uri.parse("market://details?id=com.gallezo.happybirthday.birthdaysong.birthday.ringtone");
				Intent storeIntent = new Intent(Intent.ACTION_VIEW, playStore);
				storeIntent.addFlags(
						Intent.FLAG_ACTIVITY_NO_HISTORY |
								Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
								Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(storeIntent);

				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.gallezo.happybirthday.birthdaysong.birthday.ringtone")));
				}
			}
		});

		findViewById(R.id.app4).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Same market-then-web pattern, for a different listing.
				Uri playStore = Uri.parse("market://details?id=com.gallezo.digitaltone.digital.ringtone");
				Intent storeIntent = new Intent(Intent.ACTION_VIEW, playStore);
				storeIntent.addFlags(
						Intent.FLAG_ACTIVITY_NO_HISTORY |
								Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
								Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(storeIntent);

				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.gallezo.digitaltone.digital.ringtone")));
				}
			}
		});


		findViewById(R.id.app5).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Same market-then-web pattern, for a different listing.
				Uri playStore = Uri.parse("market://details?id=com.gallezo.krishnaringtones.radha.krishna.ringtone");
				Intent storeIntent = new Intent(Intent.ACTION_VIEW, playStore);
				storeIntent.addFlags(
						Intent.FLAG_ACTIVITY_NO_HISTORY |
								Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
								Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(storeIntent);

				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.gallezo.krishnaringtones.radha.krishna.ringtone")));
				}
			}
		});



		// The placement id comes from a string resource, and the listener is attached before
		// loadAd is called below.
		nativeAd1 = new NativeAd(this, getString(R.string.native_fb1));
		nativeAd1.setAdListener(new NativeAdListener() {
			@Override
			public final void onMediaDownloaded(Ad ad) {
			}

			@Override
			public final void onError(Ad ad, AdError adError) {
			}

			@Override
			public final void onAdLoaded(Ad ad) {
				// The container is looked up and shown only here, and onError does nothing, so a
				// failed load leaves it as the layout defines it.
				nativeAdContainer1 = findViewById(R.id.native_ad_container1);

				nativeAdContainer1.setVisibility(View.VISIBLE);
				LayoutInflater inflater = LayoutInflater.from(
						Despacito_StartActivity.this);

				// Add the Ad view into the ad container.

				nativeAdView1 = (LinearLayout) inflater.inflate(
						R.layout.dr_fb_native_ad, nativeAdContainer1, false);

				// The view is inflated with attachToRoot false so that it gets the container's
				// layout params, and it is then added explicitly here.
				nativeAdContainer1.addView(nativeAdView1);


				// Create native UI using the ad metadata.
				MediaView nativeAdMedia = nativeAdView1
						.findViewById(R.id.native_ad_media);
				AdIconView nativeAdIcon = nativeAdView1.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = nativeAdView1.findViewById(R.id.native_ad_title);
				TextView sponsoredLabel = nativeAdView1.findViewById(R.id.sponsored_label);
				TextView nativeAdSocialContext = nativeAdView1
						.findViewById(R.id.native_ad_social_context);
				TextView nativeAdBody = nativeAdView1.findViewById(R.id.native_ad_body);
				Button nativeAdCallToAction = nativeAdView1
						.findViewById(R.id.native_ad_call_to_action);

				// Set the Text.
				nativeAdTitle.setText(nativeAd1.getAdvertiserName());
				nativeAdSocialContext.setText(nativeAd1.getAdSocialContext());
				nativeAdBody.setText(nativeAd1.getAdBodyText());
				nativeAdCallToAction.setText(nativeAd1.getAdCallToAction());
				sponsoredLabel.setText(nativeAd1.getSponsoredTranslation());

				// The AdChoices view goes into a container found on the activity, not on the
				// inflated ad. Index 0 places it before any existing children.
				LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
				AdChoicesView adChoicesView = new AdChoicesView(Despacito_StartActivity.this, nativeAd1, true);
				adChoicesContainer.addView(adChoicesView, 0);

				// Only the title and the call-to-action button register clicks; the other views
				// only display ad content.
				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);

				// Register the Title and CTA button to listen for clicks.
				nativeAd1.registerViewForInteraction(
						nativeAdView1, nativeAdMedia, nativeAdIcon, clickableViews);

			}

			@Override
			public final void onAdClicked(Ad ad) {
			}

			@Override
			public final void onLoggingImpression(Ad ad) {
			}
		});
		// Loading is asynchronous, so onCreate carries on and the listener fills the views later.
		nativeAd1.loadAd();


		// Declared final so that the anonymous listener below can capture it.
		final LinearLayout banner_container;

		// instantiate the banner ad view here
		adView1 = new AdView(Despacito_StartActivity.this, getString(R.string.fb_banner1), AdSize.BANNER_HEIGHT_50);
		// The banner is added to its container at once, but the container is made visible only in
		// onAdLoaded.
		banner_container = findViewById(R.id.banner_container1);
		banner_container.addView(adView1);
		adView1.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				banner_container.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		adView1.loadAd();




		// The second native ad repeats the first one's steps with its own placement id and
		// native_ad_container2. Its AdChoices view is added to the same ad_choices_container.
		nativeAd2 = new NativeAd(this, getString(R.string.native_fb2));
		nativeAd2.setAdListener(new NativeAdListener() {
			@Override
			public final void onMediaDownloaded(Ad ad) {
			}

			@Override
			public final void onError(Ad ad, AdError adError) {
			}

			@Override
			public final void onAdLoaded(Ad ad) {
				nativeAdContainer2 = findViewById(R.id.native_ad_container2);
				nativeAdContainer2.setVisibility(View.VISIBLE);
				LayoutInflater inflater = LayoutInflater.from(Despacito_StartActivity.this);
				nativeAdView2 = (LinearLayout) inflater.inflate(R.layout.dr_fb_native_ad, nativeAdContainer2, false);
				nativeAdContainer2.addView(nativeAdView2);

				LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
				AdChoicesView adChoicesView = new AdChoicesView(Despacito_StartActivity.this, nativeAd2, true);
				adChoicesContainer.addView(adChoicesView, 0);

				MediaView nativeAdMedia = nativeAdView2.findViewById(R.id.native_ad_media);
				AdIconView nativeAdIcon = nativeAdView2.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = nativeAdView2.findViewById(R.id.native_ad_title);
				TextView sponsoredLabel = nativeAdView2.findViewById(R.id.sponsored_label);
				TextView nativeAdSocialContext = nativeAdView2.findViewById(R.id.native_ad_social_context);
				TextView nativeAdBody = nativeAdView2.findViewById(R.id.native_ad_body);
				Button nativeAdCallToAction = nativeAdView2
						.findViewById(R.id.native_ad_call_to_action);

				nativeAdTitle.setText(nativeAd2.getAdvertiserName());
				nativeAdSocialContext.setText(nativeAd2.getAdSocialContext());
				nativeAdBody.setText(nativeAd2.getAdBodyText());
				nativeAdCallToAction.setText(nativeAd2.getAdCallToAction());
				sponsoredLabel.setText(nativeAd2.getSponsoredTranslation());

				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);

				nativeAd2.registerViewForInteraction(nativeAdView2, nativeAdMedia, nativeAdIcon, clickableViews);

			}

			@Override
			public final void onAdClicked(Ad ad) {
			}

			@Override
			public final void onLoggingImpression(Ad ad) {
			}
		});
		nativeAd2.loadAd();


		// The interstitial placement id is read from resources.
		interstitialAd = new InterstitialAd(Despacito_StartActivity.this, getResources().getString(R.string.interstitial_fb1));

		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public final void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public final void onInterstitialDismissed(Ad ad) {
				// Reloads after each dismissal so that the next navigation click can show a fresh
				// ad.
				loadInterstitial();
			}

			@Override
			public final void onError(Ad ad, AdError adError) {
			}

			@Override
			public final void onAdLoaded(Ad ad) {
			}

			@Override
			public final void onAdClicked(Ad ad) {
			}

			@Override
			public final void onLoggingImpression(Ad ad) {
			}
		});
		// First request; until it completes, showInterstitial does nothing.
		loadInterstitial();




		helper = new FavouriteStore(this);
		startView = findViewById(R.id.imageViewStart);
		moreView = findViewById(R.id.imageViewMore);


		startView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// The target screen is started first, and then an ad is shown only if one has
				// finished loading.
				startActivity(new Intent(Despacito_StartActivity.this, Despacito_MainActivity.class));
				showInterstitial();

			}
		});
		favouriteView = findViewById(R.id.imageViewFav);

		favouriteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				startActivity(new Intent(Despacito_StartActivity.this, Despacito_FavouriteActivity.class));
				showInterstitial();

			}
		});
		moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Opens a publisher search in the store app, falling back to the web search if no
				// activity handles the market: URI.
				Uri playlink = Uri.parse("market://search?q=pub:Sample Publisher");
				Intent playstore = new Intent(Intent.ACTION_VIEW, playlink);
				try {
					startActivity(playstore);

				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample Publisher")));
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The ads hold their listeners, and so this activity, until they are destroyed.
		adView1.destroy();
		nativeAd1.destroy();
		nativeAd2.destroy();
		interstitialAd.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu appear.
		getMenuInflater().inflate(R.menu.dr_start_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true to mark the selection consumed, and unknown ids fall
		// through to super.
		switch (item.getItemId()) {
			case R.id.rate:
				// Builds the listing URL from the runtime package name, so it follows the
				// installed app's id.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
				return true;
			case R.id.privacypolicy:
				// Opens the policy page in whatever activity handles VIEW for that URL.
				String ppolicy="https://policy.example/home";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ppolicy)));
				return true;
			case R.id.share:


				// checkSelfPermission and requestPermissions exist only from API 23 (M), so older
				// versions skip the check and open the share chooser directly.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					// The shared text is this app's store URL with an hl=en query parameter
					// appended.
					sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en");

					startActivity(Intent.createChooser(sendIntent, "Share using"));


					return true;
				} else {

					// From API 23 the share chooser opens only when read-storage permission is
					// already granted.
					if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
							== PackageManager.PERMISSION_GRANTED) {

						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en");

						startActivity(Intent.createChooser(sendIntent, "Share using"));

						return true;
					} else {

						if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){

							return true;
						}
						else {

							// Request code 5 tags this request. The item still returns true, and
							// no share happens in this call, so after a grant the user must pick
							// share again.
							requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 5);


							return true;

						}


					}

				}

			case R.id.more:

				// The publisher search query is built from the account_name string resource.
				String morePapps = "market://search?q=pub:"+getResources().getString(R.string.account_name);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(morePapps)));
				return true;
			// Items not handled above are passed on to the superclass handler.
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
