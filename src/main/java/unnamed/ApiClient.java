/*
 * Wraps the app's server calls in static methods and keeps a small static cache of media, menu
 * entries, provinces and deals, along with a listener registry keyed by tag. A request method
 * builds a CompositeJobListener chain and passes a request object to
 * OpfApplication.executeRequest. Results then reach the caller later through its ApiCallback. The
 * media and menu reads, and loadDeals with no source, answer at once on the calling thread when
 * their cache is already filled. setCurrentLocation, setCurrentMedia and logout change the saved
 * selection or user locally and send no request. Adding or removing a listener lazily starts one
 * repeating timer, and that timer is shared by the whole process.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Static entry point for the server calls. Each request method builds a fresh CompositeJobListener and
 * attaches a progress dialog, an error dialog, any internal handler and then the caller's
 * callback, in that order. It then hands the builder to OpfApplication.executeRequest. All cached
 * state below is static, so it is shared by every activity and lasts until reset.
 */
public class ApiClient {

    /**
     * Change observer registered by tag through addListener; it receives a Voucher.
     */
    public interface Listener {
        /**
         * Receives a changed Voucher. Listeners are stored by tag, so registering a second
         * listener under the same tag replaces the first.
         */
        public void onChanged(Voucher returnItem);
    }

	/**
	 * Tag passed to Logger2.e2 whenever a callback that is invoked synchronously throws.
	 */
	private static final String logTag = ApiClient.class.getSimpleName();
	
	/**
	 * Passed once to the DealCache constructor below. Nothing else in this class reads it.
	 */
	private static final int cacheCapacity = 10;

	/**
	 * One cache shared by the whole process, created when the class loads and never reassigned
	 * here. The reference that loadDeals returns is the same object that refreshDeals and
	 * resetCaches clear.
	 */
	private static DealCache<Deal> dealCache = new DealCache<Deal>(cacheCapacity);

	/**
	 * Null means not loaded. getMediaList hands any non-null value straight back without a
	 * request, and fetchMediaList sets this back to null before each fetch.
	 */
	static List<MediaList> mediaList = null;
	static Map<String, MediaList> mediaByName = null;
	/**
	 * Same null-means-absent rule as mediaList. getMenuEntries dispatches it when it is set, and
	 * setCurrentLocation nulls it so the menu is fetched again after the location changes.
	 */
	static List<MenuItem2> menuEntries = null;
	/**
	 * Guarded by synchronizing on the map itself in addListener and removeListener. Any other
	 * thread, such as the timer's task, must hold the same monitor to see a consistent map.
	 */
	static Map<String, Listener> listeners = new HashMap<String, Listener>();
    /**
     * Set to null by loadProvinces before each fetch and by setCurrentLocation. No non-null value
     * is assigned anywhere in this class.
     */
    static Map<String, String> provinces;
    /**
     * Cleared in place by clearDeals and resetCaches, and set to null by reloadDeals. Both
     * clearing paths check for null first, so either state is tolerated.
     */
    static List<Deal> deals;

    /**
     * Created by ensureTimer at most once per process. It stays in place even after the listener
     * map becomes empty again.
     */
    private static Timer refreshTimer;

	/**
	 * Three cases. A null source with a filled cache answers synchronously from the cache and
	 * sends no request. A null source with an empty cache asks the cache for a starting source and
	 * fetches that. A non-null source is always fetched. In every case the shared cache is
	 * returned at once, before any request completes.
	 */
	public static DealCache<Deal> loadDeals(ScreenActivity activity, DealSource<Deal> source, ApiCallback<List<Deal>> callback) {
		CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
		if (source == null) {
			// The callback is invoked without a null check. A null callback throws inside the try
			// block and is only logged, so nothing is delivered.
			if (!dealCache.isEmpty()) {
				try {
					callback.handleData(dealCache.getItems());
				} catch (Exception e) {
					Logger2.e2(logTag, "readDealListPage", e);
				}
			} else {
				// If startRequest yields null, the following check skips the request and only the
				// cache is returned.
				source = dealCache.startRequest();
			}
		}
		if (source != null) {
			// Listeners go in the same order as in every other request method: the progress
			// dialog, then the error dialog, then the caller's callback.
			jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo ofertas", "Espere..."));
			jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo ofertas", "Se ha producido un error."));
			if (callback != null) {
				jobListeners.addListener(callback);
			}
			// Holds the source that was finally chosen, either the caller's own or the one the
			// cache started.
			DealSource<Deal> realSource = source;
			// The request receives the shared cache together with the source, the same object that
			// this method returns.
			OpfApplication.executeRequest(new LoadDealsRequest(dealCache, realSource), jobListeners);
		}
		return dealCache;
	}

    /**
     * Fire-and-forget: the chain is empty, so no dialog is shown and no callback hears the
     * outcome.
     */
    public static void activateNotifications() {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        OpfApplication.executeRequest(new ActivateNotificationsRequest(), jobListeners);
    }

    /**
     * Sends the amount, deal, code and account to the server. The progress dialog is always shown,
     * and the error dialog is added only when silent is true.
     */
    public static void applyPromoCode(ScreenActivity activity, double amount, Deal deal, String code, DiscountInfo account, ApiCallback<DiscountInfo> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Comprobando código promocional", "Espere..."));
        if (silent) {
        	jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Comprobando código promocional", "Se ha producido un error.", false));
        }
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new PromoCodeCheckRequest(amount, deal, code, account), jobListeners);
    }

    /**
     * CreditsHandler wraps the same account object that the request receives. It is added after
     * the dialogs and before the caller's callback.
     */
    public static void loadAvailableCredits(ScreenActivity activity, double amount, DiscountInfo account, ApiCallback<DiscountInfo> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Obteniendo créditos disponibles", "Espere..."));
        // Here silent removes the error dialog entirely rather than passing a flag to it; the
        // progress dialog is still shown.
        if (!silent) {
        	jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Obteniendo créditos disponibles", "Se ha producido un error.", false));
        }
        jobListeners.addListener(new CreditsHandler(account));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LoadCreditsRequest(amount, account), jobListeners);
    }

    /**
     * Linear search over one media's variants. It returns null both when the media is unknown and
     * when no variant carries the id. Example: variants with ids 3 and 7 and variantId 7 give the
     * second variant, while variantId 5 gives null.
     */
    public static MediaLocation findVariant(List<MediaList> mediaList2, String mediaId, int variantId) {
		for (MediaLocation variant : getVariants(mediaList2, mediaId)) {
			if (variant.getId() == variantId) {
				return variant;
			}
		}
		return null;
	}

	/**
	 * Returns the first entry whose id equals mediaId, or null if there is none. A null mediaList2
	 * throws.
	 */
	public static MediaList findMedia(List<MediaList> mediaList2, String mediaId) {
		List<MediaList> result = new ArrayList<MediaList>();
		for (MediaList it : mediaList2) {
			if (it.getId().equals(mediaId)) {
				return it;
			}
		}
		return null;
	}
	
	/**
	 * Calcula la lista de variantes de zona a partir de la lista de medios
	 */
	public static List<MediaLocation> collectVariants(List<MediaList> mediaList2) {
		List<MediaLocation> variants = new ArrayList<MediaLocation>();
		for (MediaList media : mediaList2) {
			for (MediaLocation variant : media.getLocations()) {
				variants.add(variant);
			}
		}
		return variants;
	}

    /**
     * The request is keyed only by categoryId and does not go through dealCache.
     */
    public static void loadDealsPage(ScreenActivity activity, int categoryId, ApiCallback<List<Deal>> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo ofertas", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo ofertas", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LoadDealsPageRequest(categoryId), jobListeners);
    }

    /**
     * The LoadBannerRequest constructor receives null, and callers cannot supply that argument
     * through this method.
     */
    public static void loadBanners(ScreenActivity activity, ApiCallback<List<Banner>> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo banner", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo banner", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LoadBannerRequest(null), jobListeners);
    }

	/**
	 * Cache-first. A loaded mediaList is delivered synchronously on the caller's thread. Otherwise
	 * a fetch starts and the callback runs later through the listener chain. On the cached path, a
	 * throwing or null callback is logged rather than propagated.
	 */
	public static void getMediaList(ScreenActivity activity, ApiCallback<List<MediaList>> callback, boolean silent) {
		if (mediaList != null) {
			try {
				callback.handleData(mediaList);
			} catch (Exception e) {
				Logger2.e2(logTag, "withMediaList", e);
			}
		} else {
	        // silent is forwarded so that the fetch can silence its error dialog.
	        fetchMediaList(activity, callback, silent);
		}
	}

    /**
     * Saves the given card on the server. The callback is typed Void, so only completion is
     * reported.
     */
    public static void addCard(ScreenActivity activity, CreditCard card, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Añadiendo tarjeta", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Añadiendo tarjeta", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new CreditCardSaveRequest(card), jobListeners);
    }

    /**
     * Adds the deal to the user's Flex list on the server, using the standard dialog chain.
     */
    public static void addToMyFlex(ScreenActivity activity, Deal deal, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Añadiendo a mis Flex", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Añadiendo a mis Flex", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new AddToFlexRequest(deal), jobListeners);
    }

    /**
     * filter is the only input to LoadFlexRequest and selects which vouchers are listed.
     */
    public static void loadMyFlex(ScreenActivity activity, VoucherStatus filter, ApiCallback<List<Deal>> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo mis Flex", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo mis Flex", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LoadFlexRequest(filter), jobListeners);
    }

    /**
     * The order goes to an InvoiceRequest, and the callback is typed to receive a PurchaseItem.
     */
    public static void startTransaction(ScreenActivity activity, PurchaseItem order, ApiCallback<PurchaseItem> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Iniciando transacción", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Iniciando transacción", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new InvoiceRequest(order), jobListeners);
    }

	/**
	 * Order matters here. Caches are wiped and the menu and provinces are dropped before the new
	 * location is saved, so later reads cannot return data from the old location. A non-null
	 * variant then loads its media, and LocationHandler receives the result along with the
	 * caller's callback.
	 */
	public static void setCurrentLocation(final ScreenActivity activity, final MediaLocation variant, final ApiCallback<Void> callback) {
		resetCaches();
		menuEntries = null;
		provinces = null;
		OpfApplication.saveCurrentLocation(variant);
		// With a non-null variant the caller's callback is reached only through LocationHandler,
		// after the media has been looked up.
		if (variant != null) {
			loadMedia(variant.getMediaId(), activity, new LocationHandler(activity, callback));
		} else {
			// A null variant also clears the saved media and reports completion synchronously,
			// with no request sent.
			OpfApplication.saveCurrentMedia((MediaList) null);
			if (callback != null) {
				try {
					callback.handleData(null);
				} catch (Exception e) {
					Logger2.e2(logTag, "setCurrentLocation", e);
				}
			}
		}
	}

	/**
	 * Unlike setCurrentLocation, this keeps menuEntries and provinces. Only resetCaches runs
	 * before the media is saved, and completion is reported synchronously with null.
	 */
	public static void setCurrentMedia(ScreenActivity activity, MediaList media, ApiCallback<Void> callback) {
		resetCaches();
		OpfApplication.saveCurrentMedia(media);
		if (callback != null) {
			try {
				callback.handleData(null);
			} catch (Exception e) {
				Logger2.e2(logTag, "setCurrentMedia", e);
			}
		}
	}

    /**
     * Only the subscribed flag of preferences is read. It chooses between the activate and
     * deactivate requests, which share the same chain. A null preferences argument throws after
     * the listeners have been built but before any request is sent.
     */
    public static void savePreferences(ScreenActivity activity, SubscriptionState preferences, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Guardando preferencias", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Guardando preferencias", "Se ha producido un error.", false));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        // The same chain serves both branches, so the caller cannot tell from the callback which
        // of the two requests ran.
        if (preferences.isSubscribed()) {
            OpfApplication.executeRequest(new ActivateNotificationsRequest(), jobListeners);
        } else {
            OpfApplication.executeRequest(new DeactivateNotificationsRequest(), jobListeners);
        }
    }

    /**
     * Here silent is passed as the error dialog's last constructor argument, whereas
     * loadAvailableCredits leaves the dialog out altogether.
     */
    public static void loadPreferences(ScreenActivity activity, SubscriptionState preferences, ApiCallback<SubscriptionState> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo preferencias", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo preferencias", "Se ha producido un error.", silent));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LoadPreferencesRequest(), jobListeners);
    }

    /**
     * The PurchaseCalculator is the request's input and also the type the callback receives.
     */
    public static void getShippingCosts(ScreenActivity activity, PurchaseCalculator shippingInfo, ApiCallback<PurchaseCalculator> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Obteniendo gastos de envío", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Obteniendo gastos de envío", "Se ha producido un error.", false));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LogisticsRequest(shippingInfo), jobListeners);
    }

    /**
     * This is the only method that uses the five-argument ErrorDialogListener constructor, passing
     * silent in second place and false last.
     */
    public static void makePayment(ScreenActivity activity, PurchaseCalculator shippingInfo, String token, ApiCallback<CouponDetail> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Efectuando pago", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Efectuando pago", silent, "Se ha producido un error.", false));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new MakePaymentRequest(shippingInfo, token), jobListeners);
    }

    /**
     * pf is handed to LoadPurchasesRequest unchanged, and results arrive as a list of
     * CouponDetail.
     */
    public static void loadPurchases(ScreenActivity activity, CouponFilter pf, ApiCallback<List<CouponDetail>> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo compras", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo compras", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LoadPurchasesRequest(pf), jobListeners);
    }

    /**
     * The given Voucher is the request's only input, and the callback receives a list of Voucher.
     */
    public static void loadReturns(ScreenActivity activity, Voucher returnItem, ApiCallback<List<Voucher>> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo devoluciones", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo devoluciones", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new CouponRefundRequest(returnItem), jobListeners);
    }

    /**
     * RecoverPasswordHandler takes no arguments and is added between the error dialog and the
     * caller's callback.
     */
    public static void recoverPassword(ScreenActivity activity, UserProfile user, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Recuperando contraseña", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Recuperando contraseña", "Se ha producido un error."));
        jobListeners.addListener(new RecoverPasswordHandler());
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new RecoverPasswordRequest(user), jobListeners);
    }

    /**
     * LoadUserDataHandler is added ahead of the caller's callback. silent is passed on to the
     * error dialog.
     */
    public static void loadUserData(ScreenActivity activity, UserProfile loginData, ApiCallback<UserProfile> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo datos de usuario", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo datos de usuario", "Se ha producido un error.", silent));
        jobListeners.addListener(new LoadUserDataHandler());
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new UserLoadRequest(loginData), jobListeners);
    }

    /**
     * LoginHandler receives the rememberMe flag and the activity and is added ahead of the
     * caller's callback. The request is built from the user object alone.
     */
    public static void login(ScreenActivity activity, UserProfile user, boolean rememberMe, ApiCallback<UserProfile> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Abriendo sesión", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Abriendo sesión", "Se ha producido un error.", silent));
        jobListeners.addListener(new LoginHandler(rememberMe, activity));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new UserProfileRequest(user), jobListeners);
    }

    /**
     * Deal lookup around a point, optionally narrowed by subcategory, using the same dialogs as
     * the other deal reads.
     */
    public static void loadNearbyDeals(ScreenActivity activity, LatLng location, double radius, MenuItem2 subcategory, ApiCallback<List<Deal>> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo ofertas", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo ofertas", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        // radius is divided by 1000 and rounded up to a whole number. For example, 1500 becomes
        // ceil(1.5) = 2, 1000 stays 1, 1 becomes 1 and 0 stays 0. Values too large for an int
        // saturate at Integer.MAX_VALUE under Java's narrowing rules, and NaN becomes 0.
        int radius2 = (int)Math.ceil(radius / 1000);
        OpfApplication.executeRequest(new LoadNearbyDealsRequest(location, radius2, subcategory), jobListeners);
    }

    /**
     * The search text goes to the request unchanged; this method does no trimming or empty check.
     */
    public static void searchDeals(ScreenActivity activity, String search, ApiCallback<List<Deal>> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo ofertas", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo ofertas", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new SearchDealsRequest(search), jobListeners);
    }

    /**
     * The security code and PIN are forwarded together. The error dialog uses the four-argument
     * form with false.
     */
    public static void verifySecurity(ScreenActivity activity, String sec_code, String pin, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Seguridad", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Seguridad", "Se ha producido un error.", false));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new VerifySecurityRequest(sec_code, pin), jobListeners);
    }

    /**
     * Sends the whole list of subscription items; only completion comes back.
     */
    public static void saveSubscriptions(ScreenActivity activity, List<SelectableItem> subscriptions, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Guardando suscripciones", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Guardando suscripciones", "Se ha producido un error.", false));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new SaveSubscriptionsRequest(subscriptions), jobListeners);
    }
	
    /**
     * Removing an absent tag leaves the map unchanged, but ensureTimer still runs, so even a
     * removal starts the timer if none exists yet.
     */
    public static void removeListener(String tag) {
    	synchronized (listeners) {
			listeners.remove(tag);
			ensureTimer();
    	}
	}

    /**
     * ensureTimer runs while the map's lock is held. Since that is the only place it is called,
     * the timer is created at most once even when two threads register at the same time.
     */
    public static void addListener(String tag, Listener listener) {
    	synchronized (listeners) {
			listeners.put(tag, listener);
			ensureTimer();
		}
	}

	/**
	 * Goes through getMediaList, so a cached list resolves synchronously. MediaLoadHandler
	 * receives the id and the caller's callback, and the error dialog is never silenced on this
	 * path.
	 */
	public static void loadMedia(String mediaId, ScreenActivity activity, ApiCallback<MediaList> callback) {
		getMediaList(activity, new MediaLoadHandler(mediaId, callback), false);
	}
	
	/**
	 * Empties only dealCache, whereas clearDeals empties the deals list. Both delete the same
	 * cache files when clearCache is true.
	 */
	public static void refreshDeals(boolean clearCache) {
		dealCache.clear();
		if (clearCache) {
			OpfApplication.clearCacheFiles(LoadDealsRequest.cacheFileFilter());
		}
	}

	/**
	 * Always returns a new list, which is empty when the id is unknown. This lets findVariant loop
	 * over it without a null check.
	 */
	public static List<MediaLocation> getVariants(List<MediaList> mediaList2, String mediaId) {
		List<MediaLocation> result = new ArrayList<MediaLocation>();
		MediaList mediaItem = findMedia(mediaList2, mediaId);
		if (mediaItem != null) {
			for (MediaLocation variant : mediaItem.getLocations()) {
				result.add(variant);
			}
		}
		return result;
	}

    /**
     * Fire-and-forget counterpart of activateNotifications: the chain is empty, so no dialog is
     * shown and no callback is attached.
     */
    public static void deactivateNotifications() {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        OpfApplication.executeRequest(new DeactivateNotificationsRequest(), jobListeners);
    }

    /**
     * Same chain as loadDealsPage, but the id is passed to LoadDealsByCategoryRequest instead.
     */
    public static void loadDealsByCategory(ScreenActivity activity, int menuId, ApiCallback<List<Deal>> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo ofertas", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo ofertas", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LoadDealsByCategoryRequest(menuId), jobListeners);
    }

    /**
     * Purely local. It clears the saved user and reports success synchronously; no server request
     * is made and no cache is reset.
     */
    public static void logout(ScreenActivity activity, ApiCallback<Void> callback) {
		OpfApplication.saveCurrentUser((UserProfile) null);
		if (callback != null) {
			try {
				callback.handleData(null);
			} catch (Exception e) {
				Logger2.e2(logTag, "userLogout", e);
			}
		}
	}
	
	/**
	 * VariantsHandler wraps the caller's callback and is given the media list that getMediaList
	 * supplies, whether from the cache or from a fetch.
	 */
	public static void loadVariants(ScreenActivity activity, ApiCallback<List<MediaLocation>> callback, boolean silent) {
		getMediaList(activity, new VariantsHandler(callback), silent);
	}

    /**
     * Asks the server to delete the given card, using the standard dialog chain.
     */
    public static void deleteCard(ScreenActivity activity, CreditCard card, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Borrando tarjeta", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Borrando tarjeta", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new CreditCardDeleteRequest(card), jobListeners);
    }

    /**
     * Counterpart of addToMyFlex, built with the same chain but sending a RemoveFromFlexRequest.
     */
    public static void removeFromMyFlex(ScreenActivity activity, Deal deal, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Eliminando de mis Flex", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Eliminando de mis Flex", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new RemoveFromFlexRequest(deal), jobListeners);
    }

    /**
     * The dialog titles differ slightly between the progress and the error listener; both are
     * display text only.
     */
    public static void updatePassword(ScreenActivity activity, UserProfile user, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Actualizando contraseña", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Actualizar contraseña", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new UpdatePasswordRequest(user), jobListeners);
    }

    /**
     * ReopenSessionHandler is added ahead of the caller's callback, and silent controls the error
     * dialog's last flag.
     */
    public static void reopenSession(ScreenActivity activity, UserProfile user, ApiCallback<UserProfile> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Abriendo sesión", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Abriendo sesión", "Se ha producido un error.", silent));
        jobListeners.addListener(new ReopenSessionHandler());
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new OpenSessionRequest(user), jobListeners);
    }

    /**
     * Mirrors login: RegisterHandler receives rememberMe and the activity and is added before the
     * caller's callback.
     */
    public static void registerUser(ScreenActivity activity, UserProfile user, boolean rememberMe, ApiCallback<UserProfile> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Registrando usuario", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Registrando usuario", "Se ha producido un error.", silent));
        jobListeners.addListener(new RegisterHandler(rememberMe, activity));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new RegisterUserRequest(user), jobListeners);
    }

    /**
     * The PIN string is passed to SetPinRequest as given.
     */
    public static void setPin(ScreenActivity activity, String pin, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Estableciendo PIN", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Estableciendo PIN", "Se ha producido un error.", false));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new SetPinRequest(pin), jobListeners);
    }

    /**
     * Reads the transaction list with the standard dialogs. The callback is typed to receive a
     * list of Voucher.
     */
    public static void loadTransactions(ScreenActivity activity, DealSource<CouponDetail> payment, ApiCallback<List<Voucher>> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo transacciones", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo transacciones", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        // TransactionListRequest is constructed with no arguments.
        OpfApplication.executeRequest(new TransactionListRequest(), jobListeners);
    }

	/**
	 * Empties the deals list in place, so code still holding the same list sees it empty. Cache
	 * files are deleted only when clearCache is true.
	 */
	public static void clearDeals(boolean clearCache) {
		if (deals != null) deals.clear();
		if (clearCache) {
			OpfApplication.clearCacheFiles(LoadDealsRequest.cacheFileFilter());
		}
	}

	/**
	 * Drops the application's JSON cache and empties both deal stores in place. mediaList,
	 * menuEntries and provinces are left alone; setCurrentLocation resets the last two itself.
	 */
	public static void resetCaches() {
		OpfApplication.clearJsonCache();
		if (dealCache != null) {
        	dealCache.clear();
        }
        if (deals != null) {
        	deals.clear();
        }
	}

    /**
     * The callback is typed StringBuilder and receives the token that CardTokenRequest produces.
     */
    public static void fetchToken(ScreenActivity activity, ApiCallback<StringBuilder> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Obteniendo token", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Obteniendo token", "Se ha producido un error.", false));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new CardTokenRequest(), jobListeners);
    }

    /**
     * Passes true as the error dialog's last flag, as loadPurchaseDetail does. The other methods
     * pass false or silent, or use the three-argument form.
     */
    public static void loadDealDetail(ScreenActivity activity, int dealId, ApiCallback<Deal> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo detalle oferta", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo detalle oferta", "Se ha producido un error.", true));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LoadDealDetailRequest(dealId), jobListeners);
    }

	/**
	 * Unlike getMediaList, the cached path goes through ApiCallback.dispatch instead of calling
	 * handleData directly, and a failure there is logged.
	 */
	public static void getMenuEntries(ScreenActivity activity, ApiCallback<List<MenuItem2>> callback, boolean silent) {
		if (menuEntries != null) {
			try {
				ApiCallback.dispatch(menuEntries, callback);
			} catch (Exception e) {
				Logger2.e2(logTag, "withMenuEntryList", e);
			}
		} else {
	        // Reached only when menuEntries is null, so fetchMenuEntries has no need to clear it
	        // first.
	        fetchMenuEntries(activity, callback, silent);
		}
	}

    /**
     * Sends the edited user profile and reports only completion.
     */
    public static void updateUserData(ScreenActivity activity, UserProfile user, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Actualizando datos de usuario", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Actualizando datos de usuario", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new UserEditRequest(user), jobListeners);
    }

    /**
     * The code is redeemed through CouponRedeemRequest, and the standard error dialog is shown on
     * failure.
     */
    public static void validateCoupon(ScreenActivity activity, String code, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Validando cupón", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Validando cupón", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new CouponRedeemRequest(code), jobListeners);
    }

    /**
     * paymentId selects the purchase, and the callback receives a PurchaseDetail.
     */
    public static void loadPurchaseDetail(ScreenActivity activity, int paymentId, ApiCallback<PurchaseDetail> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo detalle compra", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo detalle compra", "Se ha producido un error.", true));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LoadPurchaseDetailRequest(paymentId), jobListeners);
    }

    /**
     * The caller's callback is never added to the chain directly. It is handed to ClearPinHandler
     * with the activity, so it is reached only through that handler.
     */
    public static void clearPin(ScreenActivity activity, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Borrando PIN", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Borrando PIN", "Se ha producido un error.", false));
        jobListeners.addListener(new ClearPinHandler(activity, callback));
        OpfApplication.executeRequest(new ClearPinRequest(), jobListeners);
    }

    /**
     * CreditsRequest takes no arguments, and silent is forwarded to the error dialog.
     */
    public static void loadCredits(ScreenActivity activity, ApiCallback<MemberProgress> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo créditos", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo créditos", "Se ha producido un error.", silent));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new CreditsRequest(), jobListeners);
    }

    /**
     * Same shape as updateUserData, but sends a DeliveryDataEditRequest built from the user.
     */
    public static void updateDeliveryData(ScreenActivity activity, UserProfile user, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Actualizando datos de entrega", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Actualizar datos de entrega", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new DeliveryDataEditRequest(user), jobListeners);
    }

    /**
     * The invoice string is the request's only input, and the callback receives a PurchaseItem.
     */
    public static void loadInvoice(ScreenActivity activity, String invoice, ApiCallback<PurchaseItem> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Obteniendo factura", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Obteniendo factura", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new InvoiceDetailsRequest(invoice), jobListeners);
    }

    // provincias
	public static void loadProvinces(ScreenActivity activity, ApiCallback<Map<String, String>> callback) {
		// The previous map is dropped before the request starts, so provinces reads as null while
		// the request runs and after a failure.
		provinces = null;
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo provincias", "Espere..."));
		jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo provincias", "Se ha producido un error.", false));
		jobListeners.addListener(new LoadProvincesHandler());
		if (callback != null) {
			jobListeners.addListener(callback);
		}
		OpfApplication.executeRequest(new LoadProvincesRequest(), jobListeners);
	}

	/**
	 * No cache here: every call sends a new LoadSubscriptionsRequest.
	 */
	public static void loadSubscriptions(ScreenActivity activity, ApiCallback<List<SelectableItem>> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo suscripciones", "Espere..."));
		jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo suscripciones", "Se ha producido un error.", silent));
		if (callback != null) {
			jobListeners.addListener(callback);
		}
		OpfApplication.executeRequest(new LoadSubscriptionsRequest(), jobListeners);
	}

    /**
     * Same shape as updateDeliveryData, but sends a BillingDataEditRequest.
     */
    public static void updateBillingData(ScreenActivity activity, UserProfile user, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Actualizando datos de facturación", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Actualizar datos de facturación", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new BillingDataEditRequest(user), jobListeners);
    }

	/**
	 * Schedules RefreshTask to run 5000 ms after creation and then every 5000 ms at a fixed rate.
	 * Under java.util.Timer, runs that fall behind are caught up in quick succession rather than
	 * drifting.
	 */
	private static Timer ensureTimer() {
		if (refreshTimer == null) {
			refreshTimer = new Timer();
			refreshTimer.scheduleAtFixedRate(new RefreshTask(), 5000L, 5000L);
		}
		return refreshTimer;
	}
	
	/**
	 * deals is set to null before the request is sent. ReloadDealsHandler is added ahead of the
	 * caller's callback.
	 */
	public static void reloadDeals(ScreenActivity activity, ApiCallback<List<Deal>> callback) {
		deals = null;
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo ofertas", "Espere..."));
		jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo ofertas", "Se ha producido un error."));
		jobListeners.addListener(new ReloadDealsHandler());
		if (callback != null) {
			jobListeners.addListener(callback);
		}
		OpfApplication.executeRequest(new DealListRequest(), jobListeners);
	}

    /**
     * silent is forwarded to the error dialog. The callback receives a list of CreditCard.
     */
    public static void loadCards(ScreenActivity activity, ApiCallback<List<CreditCard>> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo tarjetas", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo tarjetas", "Se ha producido un error.", silent));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new CreditCardListRequest(), jobListeners);
    }

    /**
     * Standard dialog chain around a SaveDeviceInfoRequest, which takes no arguments.
     */
    public static void sendDeviceInfo(ScreenActivity activity, ApiCallback<Void> callback) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Enviando información dispositivo", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Enviando información dispositivo", "Se ha producido un error."));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new SaveDeviceInfoRequest(), jobListeners);
    }

    /**
     * Marked deprecated. It still sends a RegisterDeviceRequest, and the callback receives a
     * DeviceInfo.
     */
    @Deprecated
    public static void registerDevice(ScreenActivity activity, ApiCallback<DeviceInfo> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Registrando dispositivo", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Registrando dispositivo", "Se ha producido un error.", silent));
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new RegisterDeviceRequest(), jobListeners);
    }

    /**
     * Marked deprecated. AssociateDeviceHandler is added ahead of the caller's callback.
     */
    @Deprecated
    public static void associateDevice(ScreenActivity activity, ApiCallback<Void> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Asociando dispositivo", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Asociando dispositivo", "Se ha producido un error.", silent));
        jobListeners.addListener(new AssociateDeviceHandler());
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new AssociateDeviceRequest(), jobListeners);
    }

	/**
	 * mediaList is set to null before the request, so a getMediaList call made during the fetch
	 * starts a second request instead of reading the old list.
	 */
	private static void fetchMediaList(ScreenActivity activity, ApiCallback<List<MediaList>> callback, boolean silent) {
		mediaList = null;
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo medios", "Espere..."));
		jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo medios", "Se ha producido un error.", silent));
		jobListeners.addListener(new LoadMediaHandler());
		if (callback != null) {
			jobListeners.addListener(callback);
		}
		OpfApplication.executeRequest(new LoadMediaRequest(), jobListeners);
	}
	
	/**
	 * Unlike fetchMediaList, this leaves menuEntries as it is. LoadMenuHandler is added ahead of
	 * the caller's callback.
	 */
	private static void fetchMenuEntries(ScreenActivity activity, ApiCallback<List<MenuItem2>> callback, boolean silent) {
        CompositeJobListener<JSONObject> jobListeners = new CompositeJobListener<JSONObject>();
        jobListeners.addListener(new ProgressDialogListener(activity.getProgressDialogHelper(), "Leyendo menú", "Espere..."));
        jobListeners.addListener(new ErrorDialogListener(activity.getAlertDialogHelper(), "Leyendo menú", "Se ha producido un error.", silent));
        jobListeners.addListener(new LoadMenuHandler());
        if (callback != null) {
            jobListeners.addListener(callback);
        }
        OpfApplication.executeRequest(new LoadMenuRequest(), jobListeners);
	}
}
