/*
 * Database tests for the commerce DAOs, each under a session from openSession. Items are posted
 * with classification values, put in bulk, compared, bundled with option sets, collections and
 * subscriptions, and given an image. A category hierarchy is read as a tree and as flat rows. A
 * retail transaction is taken from open through sale, card tender, authorization and return to
 * close, and its totals are checked. Tenders, a Stripe account, and a sale line that yields a
 * customer order are covered too. The category and openTransaction helpers write to the database,
 * so they must run under the test's token.
 */
package net.velroto.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stripe.model.Account;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.velroto.core.model.CreditDebitCard;
import net.velroto.core.model.CreditDebitCardTenderLineItem;
import net.velroto.core.model.CreditDebitTenderLineItemResponse;
import net.velroto.core.model.CustomerOrder;
import net.velroto.core.model.CustomerOrderLineItem;
import net.velroto.core.model.Image;
import net.velroto.core.model.Item;
import net.velroto.core.model.ItemCategory;
import net.velroto.core.model.ItemCategoryClassification;
import net.velroto.core.model.ItemClassificationValue;
import net.velroto.core.model.ItemCollection;
import net.velroto.core.model.ItemResponse;
import net.velroto.core.model.OptionSet;
import net.velroto.core.model.PaymentAuthorization;
import net.velroto.core.model.PaymentAuthorizationResponse;
import net.velroto.core.model.Response;
import net.velroto.core.model.RetailTransaction;
import net.velroto.core.model.RetailTransactionResponse;
import net.velroto.core.model.SaleReturnLineItem;
import net.velroto.core.model.StripeAccount;
import net.velroto.core.model.Subscription;
import net.velroto.core.model.Tender;
import net.velroto.core.model.Token;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class CommerceDAOImplTest extends DaoTest {

	@Autowired
	ItemDAO itemdao;
	@Autowired
	ItemCategoryDAO itemcategorydao;
	@Autowired
	TransactionDAO transactiondao;
	@Autowired
	TenderDAO tenderdao;
	@Autowired
	PaymentProcessorDAO paymentprocessordao;
	@Autowired
	CustomerOrderDAO customerorderdao;

	/**
	 * The price is built from a string so it is exactly 9.95. Later checks use compareTo, so 9.95
	 * and 9.950 count as equal.
	 */
	static Item item(String name) {
		Item item = new Item();
		item.setName(name);
		item.setCurrentprice(new BigDecimal("9.95"));
		return item;
	}

	/**
	 * The category uuid is chosen here, not by the database, so the caller can use it at once. Its
	 * one attribute takes the uuid the caller passes, which item classification values then point
	 * at.
	 */
	UUID category(Token token, String code, UUID attributeuuid) {
		ItemCategory category = new ItemCategory();
		category.setItemcategoryuuid(UUID.randomUUID());
		category.setItemcategorycode(code);
		category.setItemcategoryname("Category " + code);
		ItemCategoryClassification attribute = new ItemCategoryClassification();
		attribute.setAttributeuuid(attributeuuid);
		attribute.setAttributename("Colour");
		attribute.setSequence(1);
		category.setClassificationattributes(Collections.singletonList(attribute));
		assertEquals("OK", itemcategorydao.post(token, category).getStatus());
		return category.getItemcategoryuuid();
	}

	@Test
	void itemIsPostedClassifiedListedComparedAndGivenAnImage() {
		Token token = openSession();
		UUID colour = UUID.randomUUID();
		// The returned category uuid is not needed; the shared colour attribute uuid is what links
		// the red item to the category.
		category(token, "SHIRT", colour);
		Item red = item("Red shirt");
		ItemClassificationValue value = new ItemClassificationValue();
		value.setAttributeuuid(colour);
		value.setValue("Red");
		red.setItemclassificationvalues(Collections.singletonList(value));

		ItemResponse response = itemdao.post(token, red);
		assertEquals("OK", response.getStatus());
		UUID reduuid = response.getItem().getItemuuid();
		Item read = parse(itemdao.getByUUID(token, reduuid), Item.class);
		assertEquals(0, new BigDecimal("9.95").compareTo(read.getCurrentprice()));
		// The item value was sent without an attribute name; the name comes back from the
		// category's attribute through the shared uuid.
		assertEquals("Colour", read.getItemclassificationvalues().get(0).getAttributename());
		assertEquals("Red", read.getItemclassificationvalues().get(0).getValue());

		Item blue = item("Blue shirt");
		// put returns one item per input. The test later reads blue's uuid from the blue object
		// itself, so put fills in uuids on the objects it was given.
		List<Item> put = itemdao.put(token, Arrays.asList(blue, item("Green shirt")));
		assertEquals(2, put.size());
		assertTrue(Arrays.stream(parse(itemdao.getAll(token), Item[].class)).anyMatch(i -> blue.getItemuuid().equals(i.getItemuuid())));

		// The comparison lists items in the order given and one row per attribute, with values
		// aligned to the items. Red has "Red", and blue, which has no value, gets JSON null.
		JsonObject compared = parse(itemdao.itemCompare(token, Arrays.asList(red, blue)), JsonObject.class);
		assertEquals("Blue shirt", compared.getAsJsonArray("items").get(1).getAsJsonObject().get("name").getAsString());
		JsonArray values = compared.getAsJsonArray("attributes").get(0).getAsJsonObject().getAsJsonArray("values");
		assertEquals("Red", values.get(0).getAsString());
		assertTrue(values.get(1).isJsonNull());

		Item bundle = item("Shirt bundle");
		OptionSet colours = new OptionSet();
		colours.setOptionsetname("Colour");
		colours.setOptionsetoptions(Arrays.asList(red, blue));
		bundle.setItemoptionsets(Collections.singletonList(colours));
		ItemCollection pair = new ItemCollection();
		pair.setItem(red);
		pair.setContents(2);
		ItemCollection unnamed = new ItemCollection();
		unnamed.setContents(5);
		// The entry without an item comes first here, yet the read below expects the pair's
		// contents of 2 at index 0.
		bundle.setItemcollection(Arrays.asList(unnamed, pair));
		Subscription monthly = new Subscription();
		monthly.setSubscriptionname("Monthly");
		bundle.setSubscriptions(Collections.singletonList(monthly));
		// The post fills in the bundle's uuid and the subscription's uuid on these objects, which
		// the read below relies on.
		itemdao.post(token, bundle);
		JsonObject readbundle = parse(itemdao.getByUUID(token, bundle.getItemuuid()), JsonObject.class);
		assertEquals(blue.getItemuuid().toString(), readbundle.getAsJsonArray("itemoptionsets").get(0).getAsJsonObject()
				.getAsJsonArray("optionsetoptions").get(1).getAsJsonObject().get("itemuuid").getAsString());
		assertEquals(2, readbundle.getAsJsonArray("itemcollection").get(0).getAsJsonObject().get("contents").getAsInt());
		assertEquals(monthly.getSubscriptionuuid().toString(), readbundle.getAsJsonArray("subscriptions").get(0).getAsJsonObject()
				.get("subscriptionuuid").getAsString());

		Image image = new Image();
		image.setName("Front");
		UUID imageuuid = itemdao.postImage(token, red, image).getImageuuid();
		// A fresh read of the red item lists the new image first.
		assertEquals(imageuuid, parse(itemdao.getByUUID(token, reduuid), Item.class).getImages().get(0).getImageuuid());
	}

	@Test
	void categoryHierarchyIsPostedAndReadAsTreeAndFlatList() {
		Token token = openSession();
		UUID attributeuuid = UUID.randomUUID();
		UUID clothinguuid = category(token, "CLOTHING", attributeuuid);
		JsonObject clothing = parse(itemcategorydao.getByUUID(token, clothinguuid), JsonObject.class);
		assertEquals(attributeuuid.toString(), clothing.getAsJsonArray("classificationattributes").get(0).getAsJsonObject().get("attributeuuid").getAsString());

		// The root reuses the category already posted, at level 1. Shirts has no uuid and is
		// created at level 2 as its child.
		ItemCategory root = new ItemCategory();
		root.setItemcategoryuuid(clothinguuid);
		root.setItemcategoryhierarchylevelid(1);
		ItemCategory shirts = new ItemCategory();
		shirts.setItemcategoryname("Shirts");
		shirts.setItemcategorycode("SHIRTS");
		shirts.setItemcategoryhierarchylevelid(2);
		root.setChilds(Collections.singletonList(shirts));
		Response posted = itemcategorydao.postHierarchy(token, root);
		assertEquals("OK", posted.getStatus());
		// On success the response message holds the new hierarchy uuid rather than text.
		UUID hierarchyuuid = UUID.fromString(posted.getMessage());

		// getList gives the tree: one root whose child list holds Shirts.
		ItemCategory[] tree = parse(itemcategorydao.getList(token, hierarchyuuid), ItemCategory[].class);
		assertEquals(1, tree.length);
		assertEquals("Shirts", tree[0].getChilds().get(0).getItemcategoryname());
		assertTrue(Arrays.stream(parse(itemcategorydao.getAll(token), JsonObject[].class))
				.anyMatch(h -> hierarchyuuid.toString().equals(h.get("itemcategoryhierarchyuuid").getAsString())));

		// getFlatList gives one row per category, the root and then Shirts. Each row holds the
		// codes of its own level and every level above it, plus its parent uuid, so row 1 is
		// Shirts under CLOTHING.
		JsonObject[] flat = parse(itemcategorydao.getFlatList(token, hierarchyuuid), JsonObject[].class);
		assertEquals(2, flat.length);
		assertEquals("CLOTHING", flat[1].get("level1code").getAsString());
		assertEquals("SHIRTS", flat[1].get("level2code").getAsString());
		assertEquals(clothinguuid.toString(), flat[1].get("parentuuid").getAsString());
	}

	/**
	 * Opens an empty transaction and reads its uuid, as text, from the retailtransaction object in
	 * the returned JSON.
	 */
	String openTransaction(Token token) {
		JsonObject opened = parse(transactiondao.initRetailTransaction(token, new RetailTransaction()), JsonObject.class);
		return opened.getAsJsonObject("retailtransaction").get("transactionuuid").getAsString();
	}

	static SaleReturnLineItem saleLine(UUID transactionuuid, int linenumber, String amount) {
		SaleReturnLineItem line = new SaleReturnLineItem();
		line.setTransactionuuid(transactionuuid);
		line.setLineitemnumber(linenumber);
		line.setSalereturnlineitemtype("Sale");
		line.setQuantity(BigDecimal.ONE);
		line.setExtendedamount(new BigDecimal(amount));
		line.setExtendedtaxamount(new BigDecimal("1"));
		return line;
	}

	@Test
	void retailTransactionIsOpenedFilledPaidClosedAndRead() {
		Token token = openSession();
		UUID transactionuuid = UUID.fromString(openTransaction(token));
		assertEquals("OK", parse(transactiondao.postSaleReturnLineItem(token, saleLine(transactionuuid, 1, "10")), Response.class).getStatus());
		// A line with no transaction uuid, or with one that names no transaction, gets ERROR in
		// the returned JSON rather than an exception.
		assertEquals("ERROR", parse(transactiondao.postSaleReturnLineItem(token, saleLine(null, 1, "10")), Response.class).getStatus());
		assertEquals("ERROR", parse(transactiondao.postSaleReturnLineItem(token, saleLine(UUID.randomUUID(), 1, "10")), Response.class).getStatus());

		CreditDebitCardTenderLineItem tenderline = new CreditDebitCardTenderLineItem();
		tenderline.setTransactionuuid(transactionuuid);
		tenderline.setLineitemnumber(2);
		tenderline.setAmount(new BigDecimal("11"));
		CreditDebitCard card = new CreditDebitCard();
		card.setCardlast4digits("4242");
		tenderline.setCreditdebitcard(card);
		CreditDebitTenderLineItemResponse tendered = transactiondao.postCreditDebitTenderLineItem(token, tenderline);
		assertEquals("4242", tendered.getCreditdebittenderlineitem().getCreditdebitcard().getCardlast4digits());

		PaymentAuthorization authorization = new PaymentAuthorization();
		authorization.setTransactionuuid(transactionuuid);
		// The authorization names the tender by transaction uuid and line number 2, so the
		// read-back finds it under that card tender line.
		authorization.setLinenumber(2);
		authorization.setPaymentauthorizationsequencenumber(1);
		authorization.setAmountcharged(new BigDecimal("11"));
		authorization.setResponsedata(Collections.singletonMap("id", "ch_1"));
		PaymentAuthorizationResponse authorized = transactiondao.postPaymentAuthorization(token, authorization);
		assertEquals("OK", authorized.getStatus());

		SaleReturnLineItem returnline = saleLine(transactionuuid, 3, "4");
		returnline.setSalereturnlineitemtype("Return");
		transactiondao.postSaleReturnLineItem(token, returnline);

		// A sale of 10 and a return of 4 give itemsalecount 1, itemreturncount 1, itemreturnamount
		// 4 and totalamount 10 − 4 = 6. The 1 of tax on each line is not part of totalamount.
		RetailTransactionResponse closed = transactiondao.closeRetailTransaction(token, transactionuuid);
		assertEquals("OK", closed.getStatus());
		assertEquals(1, closed.getRetailtransaction().getItemsalecount());
		assertEquals(0, BigDecimal.ONE.compareTo(closed.getRetailtransaction().getItemreturncount()));
		assertEquals(0, new BigDecimal("4").compareTo(closed.getRetailtransaction().getItemreturnamount()));
		assertEquals(0, new BigDecimal("6").compareTo(closed.getRetailtransaction().getTotalamount()));

		RetailTransaction read = transactiondao.getByUUID(token, transactionuuid);
		assertNotNull(read.getEnddatetimestamp());
		// Three retail line items in all (sale, card tender and return), of which two are
		// sale/return lines.
		assertEquals(3, read.getRetailtransactionlineitems().size());
		assertEquals(2, read.getSalereturnlineitems().size());
		assertEquals(0, new BigDecimal("11").compareTo(read.getCreditdebitcardtenderlineitems().get(0).getPaymentauthorizations().get(0).getAmountcharged()));

		// A newly opened transaction becomes the latest, so getAll with true returns just that
		// one, while false returns more than one.
		String latest = openTransaction(token);
		RetailTransaction[] last = parse(transactiondao.getAll(token, true), RetailTransaction[].class);
		assertEquals(1, last.length);
		assertEquals(latest, last[0].getTransactionuuid().toString());
		assertTrue(parse(transactiondao.getAll(token, false), RetailTransaction[].class).length > 1);
	}

	@Test
	void tenderIsPostedAndReadAsTenders() {
		Token token = openSession();
		Tender tender = new Tender();
		tender.setTendertype("CreditDebitCard");
		tender.setDescription("Cards");
		UUID tenderuuid = tenderdao.post(token, tender).getTenderuuid();

		assertEquals("Cards", tenderdao.getByUUID(token, tenderuuid).getDescription());
		List<Tender> tenders = tenderdao.getAll(token);
		assertTrue(tenders.stream().anyMatch(t -> tenderuuid.equals(t.getTenderuuid())));
		// Under an unknown session, post still returns a Tender carrying ERROR status, not an
		// exception.
		assertEquals("ERROR", tenderdao.post(unknownSession(), tender).getStatus());
	}

	@Test
	void stripeAccountIsStored() {
		StripeAccount stripeaccount = new StripeAccount();
		stripeaccount.setPaymentprocessortype("Stripe");
		Account account = new Account();
		account.setId("acct_1");
		account.setBusinessUrl("https://shop.example.com");
		Account.Keys keys = new Account.Keys();
		keys.setPublishable("pk_test_1");
		account.setKeys(keys);
		stripeaccount.setAccount(account);

		// The stored account must come back with a new processor account uuid and the id, business
		// url and publishable key that were sent.
		StripeAccount stored = paymentprocessordao.postStripeAccount(openSession(), stripeaccount);
		assertNotNull(stored.getPaymentprocessoraccountuuid());
		assertEquals("acct_1", stored.getAccount().getId());
		assertEquals("https://shop.example.com", stored.getAccount().getBusinessUrl());
		assertEquals("pk_test_1", stored.getAccount().getKeys().getPublishable());
	}

	@Test
	void saleLineNamingACustomerOrderKeepsTheOrder() {
		Token token = openSession();
		UUID transactionuuid = UUID.fromString(openTransaction(token));
		SaleReturnLineItem line = saleLine(transactionuuid, 1, "25");
		// The order uuid is chosen here and no order is posted beforehand. The sale line alone
		// must lead to an order with this uuid.
		CustomerOrderLineItem orderline = new CustomerOrderLineItem();
		orderline.setCustomerorderuuid(UUID.randomUUID());
		orderline.setCustomerordersequencenumber(1);
		line.setCustomerorderlineitem(orderline);
		transactiondao.postSaleReturnLineItem(token, line);

		UUID orderuuid = orderline.getCustomerorderuuid();
		CustomerOrder order = parse(customerorderdao.getByUUID(token, orderuuid), CustomerOrder.class);
		assertEquals(1, order.getCustomerorderproductlineitems().size());
		// The order's one product line is priced at the sale line's extended amount of 25.
		assertEquals(0, new BigDecimal("25").compareTo(order.getCustomerorderproductlineitems().get(0).getTotalretailpriceamount()));
		assertTrue(Arrays.stream(parse(customerorderdao.getAll(token), CustomerOrder[].class)).anyMatch(o -> orderuuid.equals(o.getCustomerorderuuid())));
	}
}
