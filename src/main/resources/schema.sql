-- The tables of flux, one for each table of DatabaseAccessBean.

CREATE TABLE Account (
	id INT AUTO_INCREMENT PRIMARY KEY,
	user VARCHAR(255),
	password INT,
	privilege VARCHAR(255),
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE GeneralData (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	name VARCHAR(255),
	value TEXT,
	sortOrder INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE ContactMessage (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	submitDate DATE,
	data TEXT,
	message TEXT,
	isRead INT,
	isActive INT NOT NULL DEFAULT 1,
	sortOrder INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE Product (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	productCategoryId INT,
	dataId INT,
	manualId INT,
	name TEXT,
	superSpecification TEXT,
	specification TEXT,
	content TEXT,
	price INT,
	weight INT,
	tag TEXT,
	numOfImage INT,
	numOfDcImage INT,
	dcImageModifier TEXT,
	sortOrder INT,
	isHot INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE ProductCategory (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	name TEXT,
	codeName VARCHAR(255),
	parentCategoryId INT,
	superSpecification TEXT,
	description TEXT,
	video TEXT,
	sortOrder INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE PublicationCategory (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	name TEXT,
	codeName VARCHAR(255),
	parentCategoryId INT,
	superSpecification TEXT,
	content TEXT,
	numOfDcImage INT,
	dcImageModifier TEXT,
	sortOrder INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE Publication (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	publicationCategoryId INT,
	title TEXT,
	content TEXT,
	superSpecification TEXT,
	numOfDcImage INT,
	dcImageModifier TEXT,
	numOfImage INT,
	publicationDate DATE,
	publishDate DATE,
	tag TEXT,
	sortOrder INT,
	isHot INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE AlbumCategory (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	name TEXT,
	codeName VARCHAR(255),
	parentCategoryId INT,
	superSpecification TEXT,
	content TEXT,
	numOfDcImage INT,
	dcImageModifier TEXT,
	sortOrder INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE Album (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	albumCategoryId INT,
	title TEXT,
	content TEXT,
	superSpecification TEXT,
	numOfDcImage INT,
	dcImageModifier TEXT,
	numOfImage INT,
	albumDate DATE,
	publishDate DATE,
	tag TEXT,
	sortOrder INT,
	isHot INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE ProductCategoryFeature (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	productCategoryId INT,
	name TEXT,
	subtitle TEXT,
	description TEXT,
	customBgColor VARCHAR(255),
	sortOrder INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE ProductCategoryComponent (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	productCategoryId INT,
	dataId INT,
	name TEXT,
	subtitle TEXT,
	description TEXT,
	sortOrder INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE Place (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	name TEXT,
	description TEXT,
	superSpecification TEXT,
	tag TEXT,
	isActive INT,
	sortOrder INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE ResourceDownloadCategory (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	name TEXT,
	parentCategoryId INT,
	codeName VARCHAR(255),
	sortOrder INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE ResourceDownload (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	resourceDownloadCategoryId INT,
	name TEXT,
	url TEXT,
	fileName VARCHAR(255),
	mimeType VARCHAR(255),
	description TEXT,
	tag TEXT,
	sortOrder INT,
	isUpload INT,
	isForceDownload INT,
	isPublicAccessible INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE Banner (
	id INT AUTO_INCREMENT PRIMARY KEY,
	hashCode INT,
	name TEXT,
	codeName VARCHAR(255),
	superSpecification TEXT,
	startDate DATE,
	endDate DATE,
	link TEXT,
	isLinkNewTab INT,
	sortOrder INT,
	isActive INT
) DEFAULT CHARSET=utf8mb4;
